// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A gate across the way its FACING points; right-click opens it away from the player (no collision while open). */
public class FenceGateBlock extends HorizontalDirectionalBlock {
	public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	public static final BooleanProperty IN_WALL = BlockStateProperties.IN_WALL;
	private final WoodType type;

	public FenceGateBlock(WoodType type, Properties properties) {
		super(properties);
		this.type = type;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
				.setValue(POWERED, false).setValue(IN_WALL, false));
	}

	public WoodType type() {
		return type;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, OPEN, POWERED, IN_WALL);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return bar(state, state.getValue(IN_WALL) ? 13 : 16);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.getValue(OPEN) || !hasCollision() ? Shapes.empty() : bar(state, 24);
	}

	private static VoxelShape bar(BlockState state, double height) {
		return state.getValue(FACING).getAxis() == Direction.Axis.Z ? Block.box(0, 0, 6, 16, height, 10) : Block.box(6, 0, 0, 10, height, 16);
	}

	/** A fence on the given side of this gate joins it when the gate lies across that side. */
	public static boolean connectsToDirection(BlockState state, Direction side) {
		return state.getValue(FACING).getAxis() == side.getClockWise().getAxis();
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Only FACING is set here; the game's gate also sets OPEN and POWERED when the spot has a
		// redstone signal and IN_WALL when a wall is beside it, and keeps them current as
		// neighbours change, which this stub never does.
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (!type.setType().canOpenByHand())
			return InteractionResult.PASS;
		if (state.getValue(OPEN)) {
			state = state.setValue(OPEN, false);
		} else {
			Direction looking = player.getDirection();
			if (state.getValue(FACING) == looking.getOpposite())
				state = state.setValue(FACING, looking);
			state = state.setValue(OPEN, true);
		}
		// Unlike the game, no open or close sound is played here.
		level.setBlock(pos, state, 10);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
