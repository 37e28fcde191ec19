/*
 * A LegacyEffectBlock built without an effect argument. Stepping on it runs the superclass stepOn
 * first, then PXBlockEntityWalksOnTheBlockProcedure with the level, block coordinates and entity.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.PXBlockEntityWalksOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Its five effects come from PXBlockEntityWalksOnTheBlockProcedure rather than the shared list.
 */
public class PixieBlockBlock extends LegacyEffectBlock {
	public PixieBlockBlock() {
		super();
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		PXBlockEntityWalksOnTheBlockProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ(), entity);
	}
}
