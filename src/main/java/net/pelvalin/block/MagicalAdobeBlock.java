/*
 * A block with amethyst sounds, hardness 5 and explosion resistance 9 that lets no light through.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MagicalAdobeBlock extends Block {
	public MagicalAdobeBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.AMETHYST).strength(5f, 9f));
	}

	/**
	 * Returning the maximum of 15 cuts any light entering this block down to zero.
	 */
	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		// Blocks all light, like the other adobe blocks.
		return 15;
	}
}
