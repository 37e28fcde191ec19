// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A button on a floor, wall or ceiling: right-click presses it (POWERED) for its ticks, then a scheduled tick lets it go. */
public class ButtonBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	private final BlockSetType type;
	private final int ticksToStayPressed;

	public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) {
		super(properties);
		this.type = type;
		this.ticksToStayPressed = ticksToStayPressed;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(POWERED, false).setValue(FACE, AttachFace.WALL));
	}

	public BlockSetType type() {
		return type;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, POWERED, FACE);
	}

	/** 6 by 4 pixels, 2 thick (1 while pressed), on the face it is attached to. */
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		double t = state.getValue(POWERED) ? 1 : 2;
		Direction facing = state.getValue(FACING);
		boolean alongX = facing.getAxis() == Direction.Axis.X;
		return switch (state.getValue(FACE)) {
			case FLOOR -> alongX ? Block.box(6, 0, 5, 10, t, 11) : Block.box(5, 0, 6, 11, t, 10);
			case CEILING -> alongX ? Block.box(6, 16 - t, 5, 10, 16, 11) : Block.box(5, 16 - t, 6, 11, 16, 10);
			case WALL -> switch (facing) {
				case NORTH -> Block.box(5, 6, 16 - t, 11, 10, 16);
				case SOUTH -> Block.box(5, 6, 0, 11, 10, t);
				case WEST -> Block.box(16 - t, 6, 5, 16, 10, 11);
				default -> Block.box(0, 6, 5, t, 10, 11);
			};
		};
	}

	/** On the clicked face: a wall button points away from the wall, a floor or ceiling one the way the placer looks. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Unlike Minecraft, which tries other faces and returns null when none can hold the
		// button, this places on the clicked face with no survival check.
		Direction face = context.getClickedFace();
		BlockState state = defaultBlockState();
		if (face == Direction.UP)
			return state.setValue(FACE, AttachFace.FLOOR).setValue(FACING, context.getHorizontalDirection());
		if (face == Direction.DOWN)
			return state.setValue(FACE, AttachFace.CEILING).setValue(FACING, context.getHorizontalDirection());
		return state.setValue(FACE, AttachFace.WALL).setValue(FACING, face);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (state.getValue(POWERED))
			return InteractionResult.CONSUME;
		// Pressing plays no click sound and emits no game event, unlike Minecraft.
		press(state, pos, level);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	public void press(BlockState state, BlockPos pos, Level level) {
		// No neighbour updates follow, unlike Minecraft, so nearby redstone does not react.
		level.setBlock(pos, state.setValue(POWERED, true), 3);
		level.scheduleTick(pos, this, ticksToStayPressed);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Release also skips the sound, the game event and the neighbour updates, and arrows never
		// keep it pressed.
		if (state.getValue(POWERED))
			level.setBlock(pos, state.setValue(POWERED, false), 3);
	}
}
