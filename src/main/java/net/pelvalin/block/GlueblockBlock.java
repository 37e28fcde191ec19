package net.pelvalin.block;

import net.pelvalin.procedures.GlueblockEntityFallsOnTheBlockProcedure;
import net.pelvalin.procedures.GlueblockEntityWalksOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds whatever walks or lands on it: most horizontal speed is lost and landing takes no damage.
 */
public class GlueblockBlock extends Block {
	public GlueblockBlock() {
		// Slime sound, and a hardness of 0.5 breaks it almost at once.
		super(BlockBehaviour.Properties.of().sound(SoundType.SLIME_BLOCK).strength(0.5f));
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// stepOn fires on both client and server for any entity, and the procedure receives only
		// the entity.
		GlueblockEntityWalksOnTheBlockProcedure.execute(entity);
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		// Runs instead of the default fall damage; the procedure clears the fall distance.
		GlueblockEntityFallsOnTheBlockProcedure.execute(entity);
	}
}
