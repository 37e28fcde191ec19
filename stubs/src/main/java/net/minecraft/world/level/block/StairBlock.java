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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stairs: a half slab (bottom, or top when upside down) with a step on the FACING side. Stairs meeting at a corner take
 * an inner (three-quarter step) or outer (one-quarter step) shape.
 */
public class StairBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
	public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	private final BlockState baseState;

	public StairBlock(BlockState baseState, Properties properties) {
		super(properties);
		this.baseState = baseState;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM)
				.setValue(SHAPE, StairsShape.STRAIGHT).setValue(WATERLOGGED, false));
	}

	/** The full block these stairs are cut from. */
	public BlockState getBaseState() {
		// Only returned here; Minecraft's stairs also pass some calls, such as attack, on to this
		// state.
		return baseState;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, HALF, SHAPE, WATERLOGGED);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		boolean top = state.getValue(HALF) == Half.TOP;
		VoxelShape slab = top ? Block.box(0, 8, 0, 16, 16, 16) : Block.box(0, 0, 0, 16, 8, 16);
		double y1 = top ? 0 : 8;
		Direction back = state.getValue(FACING);
		Direction left = back.getClockWise().getOpposite();
		Direction right = back.getClockWise();
		return switch (state.getValue(SHAPE)) {
			case STRAIGHT -> Shapes.or(slab, quarter(y1, back, null));
			case OUTER_LEFT -> Shapes.or(slab, quarter(y1, back, left));
			case OUTER_RIGHT -> Shapes.or(slab, quarter(y1, back, right));
			case INNER_LEFT -> Shapes.or(slab, quarter(y1, back, null), quarter(y1, back.getOpposite(), left));
			case INNER_RIGHT -> Shapes.or(slab, quarter(y1, back, null), quarter(y1, back.getOpposite(), right));
		};
	}

	/** The upper or lower 8 pixels of the half toward a, cut to the half toward b when b is given. */
	private static VoxelShape quarter(double y1, Direction a, Direction b) {
		double[] box = {0, 0, 16, 16};
		for (Direction d : b == null ? new Direction[] {a} : new Direction[] {a, b}) {
			switch (d) {
				case NORTH -> box[3] = 8;
				case SOUTH -> box[1] = 8;
				case WEST -> box[2] = 8;
				case EAST -> box[0] = 8;
				default -> {
				}
			}
		}
		return Block.box(box[0], y1, box[1], box[2], y1 + 8, box[3]);
	}

	/** Facing the way the placer looks; upside down when placed under a block or on the upper half of a side. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		Direction face = context.getClickedFace();
		boolean top = face == Direction.DOWN || face != Direction.UP && context.getClickLocation().y - pos.getY() > 0.5;
		BlockState state = defaultBlockState().setValue(FACING, context.getHorizontalDirection())
				.setValue(HALF, top ? Half.TOP : Half.BOTTOM)
				.setValue(WATERLOGGED, context.getLevel().getBlockState(pos).is(Blocks.WATER));
		return state.setValue(SHAPE, shapeAt(state, context.getLevel(), pos));
	}

	/** A neighbour changed: the corner shape is worked out again. */
	@Override
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// No water tick is scheduled for waterlogged stairs here, unlike Minecraft.
		return direction.getAxis().isHorizontal() ? state.setValue(SHAPE, shapeAt(state, level, pos)) : state;
	}

	private static StairsShape shapeAt(BlockState state, BlockGetter level, BlockPos pos) {
		Direction facing = state.getValue(FACING);
		Direction left = facing.getClockWise().getOpposite();
		BlockState front = level.getBlockState(pos.relative(facing));
		if (isStairs(front) && front.getValue(HALF) == state.getValue(HALF)) {
			Direction other = front.getValue(FACING);
			if (other.getAxis() != facing.getAxis() && differs(state, level, pos, other.getOpposite()))
				return other == left ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
		}
		BlockState behind = level.getBlockState(pos.relative(facing.getOpposite()));
		if (isStairs(behind) && behind.getValue(HALF) == state.getValue(HALF)) {
			Direction other = behind.getValue(FACING);
			if (other.getAxis() != facing.getAxis() && differs(state, level, pos, other))
				return other == left ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
		}
		return StairsShape.STRAIGHT;
	}

	/** Whether the block on that side is not stairs lined up with these (which would keep these straight). */
	private static boolean differs(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
		BlockState other = level.getBlockState(pos.relative(side));
		return !isStairs(other) || other.getValue(FACING) != state.getValue(FACING) || other.getValue(HALF) != state.getValue(HALF);
	}

	public static boolean isStairs(BlockState state) {
		return state.getBlock() instanceof StairBlock;
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
	}
}
