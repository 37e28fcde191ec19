/*
 * Iron-tier hoe whose hurtEnemy runs the vanilla logic first, then passes the struck entity to the
 * procedure, and returns the vanilla result.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.IkaiteHoeLivingEntityIsHitWithToolProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

/** Ikaite hoe on the iron tool tier; a mob it hits is knocked back. */
public class IkaiteHoeItem extends HoeItem {
	public IkaiteHoeItem() {
		super(Tiers.IRON, new Item.Properties().attributes(HoeItem.createAttributes(Tiers.IRON, -2.0F, -1.0F)));
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
		// Only the target is passed, not the attacker or the stack, and it runs whatever retval
		// holds.
		IkaiteHoeLivingEntityIsHitWithToolProcedure.execute(entity);
		return retval;
	}
}
