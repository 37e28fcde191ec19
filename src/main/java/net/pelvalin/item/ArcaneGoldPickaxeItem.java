/*
 * Pickaxe on the gold tier with an attack bonus of 1.0 and an attack speed of -2.8. It overrides
 * two hooks, mining a block and ticking in an inventory, and each runs the parent's behaviour
 * first and then passes the stack to a procedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.ArcaneGoldPickaxeBlockDestroyedWithToolProcedure;
import net.pelvalin.procedures.ArcaneGoldPickaxeToolInInventoryTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Arcane gold pickaxe on the gold tool tier; it repairs itself in the inventory and when mining. */
public class ArcaneGoldPickaxeItem extends PickaxeItem {
	public ArcaneGoldPickaxeItem() {
		super(Tiers.GOLD, new Item.Properties().attributes(PickaxeItem.createAttributes(Tiers.GOLD, 1.0F, -2.8F)));
	}

	@Override
	public boolean mineBlock(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		// The parent runs first, so whatever it does to the stack on mining has happened before
		// the procedure reads it; its result is returned unchanged.
		boolean retval = super.mineBlock(itemstack, world, blockstate, pos, entity);
		ArcaneGoldPickaxeBlockDestroyedWithToolProcedure.execute(itemstack);
		return retval;
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// inventoryTick fires every tick while the stack sits in an inventory, on both logical
		// sides, and the procedure receives only the stack.
		ArcaneGoldPickaxeToolInInventoryTickProcedure.execute(itemstack);
	}
}
