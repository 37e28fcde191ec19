/*
 * Places a horizontal finish block that faces the way the placer looks. On the server it starts a
 * two-tick loop: each tick passes the level, position and state to FinishZoneTickLogic, then
 * schedules the next. Each block gets a FinishZoneBlockEntity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.content.parkourrun.FinishZoneTickLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Base of a course's finish wall, which stands across FACING; a self-rescheduled tick finishes the
 * runs of players inside it.
 */
public class FinishZoneBlock extends Block implements EntityBlock {
	/**
	 * HorizontalDirectionalBlock.FACING allows only north, south, east and west.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public FinishZoneBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 6f)
			.sound(SoundType.STONE));
		// North is just the registered default; placement overwrites it with the placer's
		// direction.
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Faces the way the placer looks, i.e. the running direction of the course.
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		if (!level.isClientSide()) {
			// With a delay of 2, players are checked ten times a second (20 ticks per second
			// divided by 2); only the server starts the loop.
			level.scheduleTick(pos, this, 2);
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// The logic runs before rescheduling and gets the same state this tick was handed.
		FinishZoneTickLogic.tick(level, pos, state);
		// Rescheduled on every tick with no stop condition here, so the loop lasts as long as
		// ticks reach this block.
		level.scheduleTick(pos, this, 2);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FinishZoneBlockEntity(pos, state);
	}
}
