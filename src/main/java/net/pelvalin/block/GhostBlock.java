/*
 * Provides an invisible, walk-through block whose GhostBlockEntity can take on the look of a
 * neighbouring block. The block model itself is not drawn, yet the outline, interaction and visual
 * shapes stay full so the block can still be targeted and clicked. Collision is empty and skylight
 * passes down. On a server click, the block on the clicked face is offered to GhostBlockLogic; if
 * it cannot be mimicked, the block on the opposite face is tried.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.content.parkour.GhostBlockLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GhostBlock extends Block implements EntityBlock {
	private static final VoxelShape FULL = Shapes.block();
	private static final VoxelShape EMPTY = Shapes.empty();

	public GhostBlock() {
		super(BlockBehaviour.Properties.of()
			.sound(SoundType.STONE)
			.strength(0.5f, 3f)
			.noOcclusion());
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// INVISIBLE skips the normal block model, so the block itself draws nothing.
		return RenderShape.INVISIBLE;
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return FULL;
	}

	@Override
	public VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
		return FULL;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// Empty collision lets entities pass through, even though the full outline can still be
		// clicked.
		return EMPTY;
	}

	@Override
	public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return FULL;
	}

	@Override
	public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
		// Lets skylight continue downward through the block.
		return true;
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The client reports success without sampling. Only the server reads neighbours and sets
		// the mimic.
		if (level.isClientSide())
			return InteractionResult.SUCCESS;
		// Copy the block on the clicked side, falling back to the opposite side
		BlockPos samplePos = pos.relative(hit.getDirection());
		BlockState sample = level.getBlockState(samplePos);
		if (!GhostBlockLogic.canMimic(sample)) {
			samplePos = pos.relative(hit.getDirection().getOpposite());
			sample = level.getBlockState(samplePos);
		}
		// Example: clicking the top face samples the block above. If canMimic rejects it, the
		// block below is tried, and if both fail, PASS is returned and nothing changes.
		if (GhostBlockLogic.canMimic(sample)) {
			GhostBlockLogic.setMimic(level, pos, sample);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new GhostBlockEntity(pos, state);
	}
}
