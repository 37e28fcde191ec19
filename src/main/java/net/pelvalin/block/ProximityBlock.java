package net.pelvalin.block;

import net.pelvalin.block.entity.ProximityBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A solid block whose look is drawn only by its block entity renderer, fading in as a player comes
 * near.
 */
public class ProximityBlock extends Block implements EntityBlock {
	public ProximityBlock() {
		// noOcclusion keeps neighbours drawing the faces that touch this block, which renders no
		// model of its own.
		super(BlockBehaviour.Properties.of()
			.sound(SoundType.STONE)
			.strength(0.8f, 3f)
			.noOcclusion());
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// Only the model is skipped; the block still collides as a full block.
		return RenderShape.INVISIBLE;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ProximityBlockEntity(pos, state);
	}
}
