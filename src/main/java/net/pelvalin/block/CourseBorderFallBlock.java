package net.pelvalin.block;

import net.pelvalin.block.entity.CourseBorderFallBlockEntity;
import net.pelvalin.procedures.FallblockEntityFallsOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The wall the course border wand builds: walking into it counts as a fall and sends the player back
 * to the checkpoint. Only its block entity renderer draws it.
 */
public class CourseBorderFallBlock extends Block implements EntityBlock {
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");

	public CourseBorderFallBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(0.5f, 3f)
			.noOcclusion());
		// Placed dry unless something sets WATERLOGGED.
		registerDefaultState(stateDefinition.any().setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(WATERLOGGED);
	}

	/**
	 * INVISIBLE skips the block model entirely.
	 */
	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// No collision, so players enter the wall and trigger the fall instead of bumping into it;
		// the full outline keeps it clickable for the wand.
		return Shapes.empty();
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		// A wall built through water keeps the water in its cells.
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	/**
	 * Called for any entity inside, on both sides. The procedure gets the block's position, not
	 * the entity's.
	 */
	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		super.entityInside(state, level, pos, entity);
		FallblockEntityFallsOnTheBlockProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ(), entity);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CourseBorderFallBlockEntity(pos, state);
	}
}
