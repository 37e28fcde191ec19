// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A door, two blocks tall: a lower and an upper half that share facing, hinge and open. Placing the lower half adds the
 * upper one (setPlacedBy), opening either opens both, and removing either removes the other.
 */
public class DoorBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
	public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
	private final BlockSetType type;

	public DoorBlock(BlockSetType type, Properties properties) {
		super(properties);
		this.type = type;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
				.setValue(HINGE, DoorHingeSide.LEFT).setValue(POWERED, false).setValue(HALF, DoubleBlockHalf.LOWER));
	}

	public BlockSetType type() {
		return type;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(HALF, FACING, OPEN, HINGE, POWERED);
	}

	/** A 3-pixel panel: closed on the placer's side of the cell, open along the hinge side. */
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		Direction facing = state.getValue(FACING);
		Direction side;
		if (!state.getValue(OPEN))
			side = facing.getOpposite();
		else
			side = state.getValue(HINGE) == DoorHingeSide.RIGHT ? facing.getClockWise() : facing.getClockWise().getOpposite();
		return switch (side) {
			case NORTH -> Block.box(0, 0, 0, 16, 16, 3);
			case SOUTH -> Block.box(0, 0, 13, 16, 16, 16);
			case WEST -> Block.box(0, 0, 0, 3, 16, 16);
			default -> Block.box(13, 0, 0, 16, 16, 16);
		};
	}

	/** Facing the way the placer looks, if the cell above is free too; null (nothing placed) otherwise. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		Level level = context.getLevel();
		if (pos.getY() >= level.getMaxBuildHeight() - 1 || !level.getBlockState(pos.above()).canBeReplaced())
			return null;
		Direction facing = context.getHorizontalDirection();
		// Vanilla also sets OPEN and POWERED when either cell has a redstone signal; here a placed
		// door always starts closed.
		return defaultBlockState().setValue(FACING, facing).setValue(HINGE, hingeFor(context, facing)).setValue(HALF, DoubleBlockHalf.LOWER);
	}

	/** Beside a door of the same kind the hinge goes on the far side (a double door); else on the clicked side. */
	private DoorHingeSide hingeFor(BlockPlaceContext context, Direction facing) {
		BlockPos pos = context.getClickedPos();
		Direction left = facing.getClockWise().getOpposite();
		Direction right = facing.getClockWise();
		BlockState leftState = context.getLevel().getBlockState(pos.relative(left));
		BlockState rightState = context.getLevel().getBlockState(pos.relative(right));
		if (leftState.is(this) && leftState.getValue(HALF) == DoubleBlockHalf.LOWER && leftState.getValue(HINGE) == DoorHingeSide.LEFT)
			return DoorHingeSide.RIGHT;
		if (rightState.is(this) && rightState.getValue(HALF) == DoubleBlockHalf.LOWER && rightState.getValue(HINGE) == DoorHingeSide.RIGHT)
			return DoorHingeSide.LEFT;
		// Vanilla first puts the hinge toward the side with more solid blocks beside both halves;
		// here only a neighbouring door or the click point decides.
		Vec3 hit = context.getClickLocation();
		double towardRight = right.getStepX() * (hit.x - pos.getX() - 0.5) + right.getStepZ() * (hit.z - pos.getZ() - 0.5);
		return towardRight > 0 ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
	}

	/** Adds the upper half above the placed lower half. */
	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), 3);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (!type.canOpenByHand())
			return InteractionResult.PASS;
		setOpen(player, level, state, pos, !state.getValue(OPEN));
		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	public boolean isOpen(BlockState state) {
		return state.getValue(OPEN);
	}

	/** Opens or closes both halves. */
	public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		if (!state.is(this) || state.getValue(OPEN) == open)
			return;
		// Vanilla also plays the open or close sound and emits a game event; here only the two
		// states change.
		level.setBlock(pos, state.setValue(OPEN, open), 10);
		BlockPos otherPos = otherHalf(state, pos);
		BlockState other = level.getBlockState(otherPos);
		if (other.is(this) && other.getValue(HALF) != state.getValue(HALF))
			level.setBlock(otherPos, other.setValue(OPEN, open), 10);
	}

	/** When one half goes (broken, replaced), the other half goes with it. */
	@Override
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		super.onRemove(state, level, pos, newState, movedByPiston);
		if (newState.is(this))
			return;
		BlockPos otherPos = otherHalf(state, pos);
		BlockState other = level.getBlockState(otherPos);
		if (other.is(this) && other.getValue(HALF) != state.getValue(HALF))
			level.setBlock(otherPos, Blocks.AIR.defaultBlockState(), 35);
	}

	private static BlockPos otherHalf(BlockState state, BlockPos pos) {
		return state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
	}
}
