package net.pelvalin.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;

/** Editor tool: blocks check for it in the main hand to allow configuration. */
public class BlockeffectModifierItem extends Item {
	public BlockeffectModifierItem() {
		super(new Item.Properties().stacksTo(1));
	}

	/**
	 * Lets a sneaking player's click reach the block, so the shift + right-click edit paths open
	 * while the modifier is held.
	 */
	@Override
	public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
		// True for every block, position and player, so no block is left out of the sneak path.
		return true;
	}
}
