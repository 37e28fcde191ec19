// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Half a block, top or bottom; a second slab of the same kind placed into it makes it whole (DOUBLE). */
public class SlabBlock extends Block {
	public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	private static final VoxelShape BOTTOM = Block.box(0, 0, 0, 16, 8, 16);
	private static final VoxelShape TOP = Block.box(0, 8, 0, 16, 16, 16);

	public SlabBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(TYPE, WATERLOGGED);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(TYPE)) {
			case BOTTOM -> BOTTOM;
			case TOP -> TOP;
			case DOUBLE -> Shapes.block();
		};
	}

	/** Into a slab of the same kind: whole; else the half the click points at (under a block's top face: the top half). */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		BlockState existing = context.getLevel().getBlockState(pos);
		if (existing.is(this))
			return existing.setValue(TYPE, SlabType.DOUBLE).setValue(WATERLOGGED, false);
		BlockState state = defaultBlockState().setValue(WATERLOGGED, existing.is(Blocks.WATER));
		Direction face = context.getClickedFace();
		boolean lower = face != Direction.DOWN && (face == Direction.UP || context.getClickLocation().y - pos.getY() <= 0.5);
		return state.setValue(TYPE, lower ? SlabType.BOTTOM : SlabType.TOP);
	}

	/** A half slab takes a second one of its kind when the click aims at its empty half. */
	@Override
	public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		if (state.getValue(TYPE) == SlabType.DOUBLE || !context.getItemInHand().is(Item.byBlock(this)))
			return false;
		if (!context.replacingClickedOnBlock())
			return true;
		boolean upperHalf = context.getClickLocation().y - context.getClickedPos().getY() > 0.5;
		Direction face = context.getClickedFace();
		if (state.getValue(TYPE) == SlabType.BOTTOM)
			return face == Direction.UP || upperHalf && face.getAxis().isHorizontal();
		return face == Direction.DOWN || !upperHalf && face.getAxis().isHorizontal();
	}

	/**
	 * No neighbour update schedules a water tick here, unlike Minecraft's waterlogged slab.
	 */
	@Override
	public FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
	}
}
