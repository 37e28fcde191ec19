/*
 * A plain block with hardness 2 and explosion resistance 4 that is fully opaque to light.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RenforcedAdobeBlockBlock extends Block {
	public RenforcedAdobeBlockBlock() {
		super(BlockBehaviour.Properties.of().strength(2f, 4f));
	}

	/**
	 * 15 is the highest light-block value, so light levels fall to zero across this block.
	 */
	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		// Blocks all light, like the other adobe blocks.
		return 15;
	}
}
