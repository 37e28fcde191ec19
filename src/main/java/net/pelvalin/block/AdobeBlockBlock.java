/*
 * A basic block with hardness 0.5 whose light-block value of 15, the game's maximum, stops all
 * light from passing through it.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AdobeBlockBlock extends Block {
	public AdobeBlockBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(0.5f));
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		return 15;
	}
}
