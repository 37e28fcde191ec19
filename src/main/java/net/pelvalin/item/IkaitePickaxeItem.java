/*
 * Iron-tier pickaxe whose mineBlock lets vanilla handle the break, including tool wear, then runs
 * the procedure with the mining entity and returns the vanilla result.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.IkaitePickaxeBlockDestroyedWithToolProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Ikaite pickaxe on the iron tool tier; mined blocks may give experience. */
public class IkaitePickaxeItem extends PickaxeItem {
	public IkaitePickaxeItem() {
		super(Tiers.IRON, new Item.Properties().attributes(PickaxeItem.createAttributes(Tiers.IRON, 1.0F, -2.8F)));
	}

	@Override
	public boolean mineBlock(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		boolean retval = super.mineBlock(itemstack, world, blockstate, pos, entity);
		// Runs for every block this pickaxe finishes mining, whatever its type or retval; only the
		// miner is passed, not the block or its position.
		IkaitePickaxeBlockDestroyedWithToolProcedure.execute(entity);
		return retval;
	}
}
