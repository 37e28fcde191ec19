/*
 * Places the ghost block like a normal block item. On the server, it then tells GhostBlockLogic to
 * copy the look of the block that was clicked against.
 */
package net.pelvalin.item;

import net.pelvalin.content.parkour.GhostBlockLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GhostBlockItem extends BlockItem {
	public GhostBlockItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
		Level level = context.getLevel();
		// getClickedPos() is the placing cell; the block clicked lies behind it, against the clicked face.
		BlockPos clicked = context.getClickedPos().relative(context.getClickedFace().getOpposite());
		// The neighbour's state is read before super.placeBlock changes the world.
		BlockState mimic = level.getBlockState(clicked);
		boolean placed = super.placeBlock(context, state);
		// The mimic is recorded only when placement succeeded, and only on the server. A failed
		// placement leaves no ghost data behind.
		if (placed && !level.isClientSide()) {
			BlockPos placedPos = context.getClickedPos();
			// A neighbour rejected by canMimic leaves the placed ghost block without a mimic
			// state.
			if (GhostBlockLogic.canMimic(mimic))
				GhostBlockLogic.setMimic(level, placedPos, mimic);
		}
		return placed;
	}
}
