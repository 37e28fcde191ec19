package net.pelvalin.block;

import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.procedures.MoveblockBlockAddedProcedure;
import net.pelvalin.procedures.MoveblockOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The moving block. MoveblockOnTickUpdateProcedure counts its period in calls, so the block ticks
 * every game tick; a move places a new block at the target, whose own placement starts its ticks.
 */
public class MoveblockbaseBlock extends Block implements EntityBlock {
	/**
	 * Same properties as the placeable MoveblockBlock.
	 */
	public MoveblockbaseBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f));
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// The same added procedure as the placeable block runs again here, on both sides, before
		// the tick loop starts.
		MoveblockBlockAddedProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ());
		// Only the server schedules; the client runs no tick loop.
		if (!level.isClientSide())
			level.scheduleTick(pos, this, 1);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// Called every game tick; the procedure counts these calls to time its moves.
		MoveblockOnTickUpdateProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ());
		// After a move this position holds air, and a tick scheduled for this block there is
		// dropped.
		level.scheduleTick(pos, this, 1);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new MoveblockbaseBlockEntity(pos, state);
	}
}
