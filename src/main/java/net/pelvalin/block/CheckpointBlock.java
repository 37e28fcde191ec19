/*
 * Stone block with hardness 1 and blast resistance 10. Its stepOn hands each server-side player
 * standing on it to CheckpointEntityWalksOnTheBlockProcedure.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.CheckpointEntityWalksOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stepping on it sets the player's checkpoint, where fall blocks send them back.
 */
public class CheckpointBlock extends Block {
	public CheckpointBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f));
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// The ServerPlayer check skips the client side and every non-player entity, so mobs and
		// dropped items never set a checkpoint.
		if (entity instanceof ServerPlayer player)
			CheckpointEntityWalksOnTheBlockProcedure.execute(player);
	}
}
