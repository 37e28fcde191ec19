// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Leaves: DISTANCE counts the steps to the nearest log (a block in #minecraft:logs), 7 meaning none within reach. Leaves
 * a player places are PERSISTENT; others decay when a neighbour change leaves them with no log within reach.
 */
public class LeavesBlock extends Block {
	public static final IntegerProperty DISTANCE = BlockStateProperties.DISTANCE;
	public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	public static final int DECAY_DISTANCE = 7;

	public LeavesBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(DISTANCE, DECAY_DISTANCE).setValue(PERSISTENT, false).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(DISTANCE, PERSISTENT, WATERLOGGED);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		BlockState state = defaultBlockState().setValue(PERSISTENT, true)
				.setValue(WATERLOGGED, context.getLevel().getBlockState(pos).is(Blocks.WATER));
		return state.setValue(DISTANCE, distanceAt(context.getLevel(), pos));
	}

	/** A neighbour changed: the distance is worked out again on the next tick. */
	@Override
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		level.scheduleTick(pos, this, 1);
		return state;
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		int distance = distanceAt(level, pos);
		// Vanilla only records the distance here and removes leaves later on a random tick,
		// dropping their loot; here they go at once with no drops.
		if (distance >= DECAY_DISTANCE && !state.getValue(PERSISTENT))
			level.removeBlock(pos, false);
		else if (distance != state.getValue(DISTANCE))
			level.setBlock(pos, state.setValue(DISTANCE, distance), 3);
	}

	private static int distanceAt(BlockGetter level, BlockPos pos) {
		int distance = DECAY_DISTANCE;
		for (Direction side : Direction.values()) {
			BlockState neighbor = level.getBlockState(pos.relative(side));
			if (neighbor.is(BlockTags.LOGS))
				return 1;
			if (neighbor.getBlock() instanceof LeavesBlock)
				distance = Math.min(distance, neighbor.getValue(DISTANCE) + 1);
		}
		return distance;
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
	}
}
