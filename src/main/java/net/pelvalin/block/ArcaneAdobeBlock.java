/*
 * A sturdier block with bone-block sounds, hardness 4 and blast resistance 7, which returns 15
 * from getLightBlock so that, like the plain adobe block, it fully stops light.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneAdobeBlock extends Block {
	public ArcaneAdobeBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.BONE_BLOCK).strength(4f, 7f));
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		return 15;
	}
}
