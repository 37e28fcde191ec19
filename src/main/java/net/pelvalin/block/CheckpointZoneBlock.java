/*
 * Block that polls its surroundings on a fixed rhythm. Placement on the server schedules a tick 2
 * game ticks later, and each tick runs CheckpointZoneTickLogic and then schedules the next, so the
 * poll repeats every 2 ticks while the block remains. A CheckpointZoneBlockEntity is created for
 * every placed block.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CheckpointZoneBlockEntity;
import net.pelvalin.content.parkourrun.CheckpointZoneTickLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Centre of a checkpoint ring; a self-rescheduled tick sets the checkpoint of players entering the
 * ring.
 */
public class CheckpointZoneBlock extends Block implements EntityBlock {
	public CheckpointZoneBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 6f)
			.sound(SoundType.STONE));
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Ticks are only scheduled on the server side.
		if (!level.isClientSide()) {
			level.scheduleTick(pos, this, 2);
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// The logic receives the state as it was when this tick fired.
		CheckpointZoneTickLogic.tick(level, pos, state);
		// Rescheduled after the logic with no condition. If the logic throws, no next tick is
		// scheduled and polling stops.
		level.scheduleTick(pos, this, 2);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CheckpointZoneBlockEntity(pos, state);
	}
}
