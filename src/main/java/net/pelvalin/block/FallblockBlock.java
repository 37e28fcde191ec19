package net.pelvalin.block;

import net.pelvalin.procedures.FallblockEntityFallsOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Catches a falling player and sends them back to their checkpoint, costing a life in Adventure
 * mode (FallblockTeleportProcedure).
 */
public class FallblockBlock extends Block {
	public FallblockBlock() {
		// Hardness 1 and blast resistance 10, the same as the legacy effect blocks.
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f));
	}

	/**
	 * The block's own coordinates are passed, not the point where the entity landed.
	 */
	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		// Runs instead of the default fall damage, so the catch itself does not hurt.
		FallblockEntityFallsOnTheBlockProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ(), entity);
	}
}
