// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The item of a two-block-tall block: it places the lower half, and the block's setPlacedBy adds the upper half. */
public class DoubleHighBlockItem extends BlockItem {
	public DoubleHighBlockItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	/** Needs the cell above free as well; it is cleared first, keeping water as water. */
	@Override
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
		Level level = context.getLevel();
		BlockPos above = context.getClickedPos().above();
		BlockState there = level.getBlockState(above);
		if (above.getY() >= level.getMaxBuildHeight() || !there.canBeReplaced())
			return false;
		// The game writes plain water wherever the cell holds water, waterlogged blocks too.
		level.setBlock(above, there.is(Blocks.WATER) ? there : Blocks.AIR.defaultBlockState(), 27);
		return super.placeBlock(context, state);
	}
}
