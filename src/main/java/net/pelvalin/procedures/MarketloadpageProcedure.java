/*
 * Fills the first 19 slots of the player's open mod menu with single speed blocks, one slot per
 * loop pass, indices 0 to 18. The page number kept in the block entity's persistent data sets a
 * start index of twenty entries per page. Slots are written only when the open menu exposes them
 * through the mod's accessor, and each write is broadcast so the client sees it.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MarketloadpageProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, double slot) {
		if (entity == null)
			return;
		double startindex = 0;
		double count = 0;
		double ind = 0;
		// Example: page 2 gives 40; with no block entity the helper returns -1, giving -20.
		startindex = (getBlockNBTNumber(world, BlockPos.containing(x, y, z), "page") * 20);
		count = 0;
		for (int index0 = 0; index0 < 19; index0++) {
			ind = startindex + count + 1;
			if (("item_" + slot + "_index").equals("")) {
				if (entity instanceof Player _player && _player.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu) {
					_menu.getSlots().get((int) (count)).set(ItemStack.EMPTY);
					_player.containerMenu.broadcastChanges();
				}
			} else {
				if (entity instanceof Player _player && _player.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menu) {
					ItemStack _setstack = new ItemStack(BlockEffectModBlocks.SPEEDBLOCK.get()).copy();
					_setstack.setCount(1);
					_menu.getSlots().get((int) (count)).set(_setstack);
					_player.containerMenu.broadcastChanges();
				}
			}
			count = 1 + count;
		}
	}

	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null) {
			// A missing "page" tag reads as 0.
			return blockEntity.getPersistentData().getDouble(tag);
		} else {
			return -1;
		}
	}
}
