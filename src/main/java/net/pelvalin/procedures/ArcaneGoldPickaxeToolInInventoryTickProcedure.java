/*
 * While the stack is damaged, counts inventory ticks in custom data and repairs one point each
 * time the count reaches 600, then resets the count.
 */
package net.pelvalin.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ArcaneGoldPickaxeToolInInventoryTickProcedure {
	public static void execute(ItemStack itemstack) {
		if (itemstack.getDamageValue() > 0) {
			{
				String _tagName = "mendingtimer";
				// The counter only advances while damaged. It is not cleared on full repair, so a
				// later hit resumes from the stored count.
				double _tagValue = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("mendingtimer") + 1;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
			// At 20 ticks per second, 600 ticks is about 30 seconds per repaired point.
			if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("mendingtimer") >= 600) {
				itemstack.setDamageValue(itemstack.getDamageValue() - 1);
				{
					String _tagName = "mendingtimer";
					double _tagValue = 0;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
			}
		}
	}
}
