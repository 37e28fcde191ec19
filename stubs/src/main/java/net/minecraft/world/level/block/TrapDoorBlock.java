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
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A 3-pixel hatch in the top or bottom of its cell; opened, it stands against the side it was hung from. */
public class TrapDoorBlock extends HorizontalDirectionalBlock {
	public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	private final BlockSetType type;

	public TrapDoorBlock(BlockSetType type, Properties properties) {
		super(properties);
		this.type = type;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
				.setValue(HALF, Half.BOTTOM).setValue(POWERED, false).setValue(WATERLOGGED, false));
	}

	public BlockSetType type() {
		return type;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, OPEN, HALF, POWERED, WATERLOGGED);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		if (!state.getValue(OPEN))
			return state.getValue(HALF) == Half.TOP ? Block.box(0, 13, 0, 16, 16, 16) : Block.box(0, 0, 0, 16, 3, 16);
		return switch (state.getValue(FACING)) {
			case NORTH -> Block.box(0, 0, 13, 16, 16, 16);
			case SOUTH -> Block.box(0, 0, 0, 16, 16, 3);
			case WEST -> Block.box(13, 0, 0, 16, 16, 16);
			default -> Block.box(0, 0, 0, 3, 16, 16);
		};
	}

	/** Against a side: hung from it, in the clicked half; on top of a block: bottom half; under one: top half. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The game's trapdoor also starts OPEN and POWERED when the spot has a redstone signal;
		// this stub leaves both false and never reacts to power later.
		BlockPos pos = context.getClickedPos();
		Direction face = context.getClickedFace();
		BlockState state = defaultBlockState().setValue(WATERLOGGED, context.getLevel().getBlockState(pos).is(Blocks.WATER));
		if (!context.replacingClickedOnBlock() && face.getAxis().isHorizontal())
			return state.setValue(FACING, face).setValue(HALF, context.getClickLocation().y - pos.getY() > 0.5 ? Half.TOP : Half.BOTTOM);
		return state.setValue(FACING, context.getHorizontalDirection().getOpposite()).setValue(HALF, face == Direction.UP ? Half.BOTTOM : Half.TOP);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (!type.canOpenByHand())
			return InteractionResult.PASS;
		// Unlike the game, this toggle plays no sound and schedules no water tick for a
		// waterlogged hatch.
		level.setBlock(pos, state.setValue(OPEN, !state.getValue(OPEN)), 2);
		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
	}
}
