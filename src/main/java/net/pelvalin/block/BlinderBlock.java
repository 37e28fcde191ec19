/*
 * Stone-sounding block with hardness 0.8 and blast resistance 3. Its job is to carry a
 * BlinderBlockEntity at its position: newBlockEntity creates one for every placed block, and this
 * class itself contains no blinding logic.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BlinderBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Blinds players who look at it; the client finds it through its block entity.
 */
public class BlinderBlock extends Block implements EntityBlock {
	public BlinderBlock() {
		super(BlockBehaviour.Properties.of()
			.sound(SoundType.STONE)
			.strength(0.8f, 3f));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BlinderBlockEntity(pos, state);
	}
}
