// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A post with an arm toward each side that joins another fence, a fence gate across it, or a full solid block; 1.5 blocks high to collide with. */
public class FenceBlock extends Block {
	public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
	public static final BooleanProperty EAST = BlockStateProperties.EAST;
	public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
	public static final BooleanProperty WEST = BlockStateProperties.WEST;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	public FenceBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false)
				.setValue(WEST, false).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NORTH, EAST, WEST, SOUTH, WATERLOGGED);
	}

	public static BooleanProperty propertyFor(Direction direction) {
		return switch (direction) {
			case NORTH -> NORTH;
			case EAST -> EAST;
			case SOUTH -> SOUTH;
			case WEST -> WEST;
			default -> throw new IllegalArgumentException("not horizontal: " + direction);
		};
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shape(state, 16);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return hasCollision() ? shape(state, 24) : Shapes.empty();
	}

	private static VoxelShape shape(BlockState state, double height) {
		VoxelShape shape = Block.box(6, 0, 6, 10, height, 10);
		if (state.getValue(NORTH))
			shape = Shapes.or(shape, Block.box(7, 0, 0, 9, height, 6));
		if (state.getValue(SOUTH))
			shape = Shapes.or(shape, Block.box(7, 0, 10, 9, height, 16));
		if (state.getValue(WEST))
			shape = Shapes.or(shape, Block.box(0, 0, 7, 6, height, 9));
		if (state.getValue(EAST))
			shape = Shapes.or(shape, Block.box(10, 0, 7, 16, height, 9));
		return shape;
	}

	/** Whether an arm reaches out toward the neighbour on that side. */
	public boolean connectsTo(BlockState neighbor, BlockGetter level, BlockPos neighborPos, Direction side) {
		// Any fence joins here, while Minecraft joins only blocks in the fences tag and keeps
		// wooden and non-wooden fences apart.
		if (neighbor.getBlock() instanceof FenceBlock)
			return true;
		if (neighbor.getBlock() instanceof FenceGateBlock)
			return FenceGateBlock.connectsToDirection(neighbor, side);
		// Minecraft asks whether the neighbour's facing side is sturdy and also refuses barriers,
		// pumpkins, melons and shulker boxes, not only leaves; this stub tests for a full-block
		// collision shape instead.
		return !(neighbor.getBlock() instanceof LeavesBlock) && neighbor.isCollisionShapeFullBlock(level, neighborPos);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		BlockState state = defaultBlockState().setValue(WATERLOGGED, context.getLevel().getBlockState(pos).is(Blocks.WATER));
		for (Direction side : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
			BlockPos at = pos.relative(side);
			state = state.setValue(propertyFor(side), connectsTo(context.getLevel().getBlockState(at), context.getLevel(), at, side));
		}
		return state;
	}

	/** A neighbour changed: the arm toward it follows. */
	@Override
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// No water tick is scheduled for a waterlogged fence here, unlike Minecraft.
		return direction.getAxis().isHorizontal() ? state.setValue(propertyFor(direction), connectsTo(neighborState, level, neighborPos, direction)) : state;
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
	}
}
