/*
 * On each block broken, there is an independent 1-in-10 chance to repair one point of damage and a
 * 1-in-100 chance to repair ten.
 */
package net.pelvalin.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ArcaneGoldPickaxeBlockDestroyedWithToolProcedure {
	public static void execute(ItemStack itemstack) {
		if (1 == Mth.nextInt(RandomSource.create(), 1, 10)) {
			if (itemstack.getDamageValue() > 0)
				itemstack.setDamageValue(itemstack.getDamageValue() - 1);
		}
		if (1 == Mth.nextInt(RandomSource.create(), 1, 100)) {
			// Strictly greater than 10, so a stack with exactly 10 damage is not repaired by this
			// roll.
			if (itemstack.getDamageValue() > 10) {
				itemstack.setDamageValue(itemstack.getDamageValue() - 10);
			}
		}
	}
}
