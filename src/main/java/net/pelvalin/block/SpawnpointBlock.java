package net.pelvalin.block;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stepping on it sets the player's personal spawn point, where FallblockTeleportProcedure sends
 * an Adventure player who runs out of lives.
 */
public class SpawnpointBlock extends Block {
	public SpawnpointBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f, 10f));
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// Only server players get a spawn point. The client side and other entities are ignored.
		if (entity instanceof ServerPlayer player) {
			// For example, a block at 3, 70, -8 stores 3.5, 71, -7.5.
			BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
			// The spawn point is the top of this block, centred, so the player arrives standing on it.
			vars.spawnpointx = pos.getX() + 0.5;
			vars.spawnpointy = pos.getY() + 1;
			vars.spawnpointz = pos.getZ() + 0.5;
			// Every step rewrites and re-marks these values, even when they have not changed.
			vars.hasSpawnpoint = true;
			vars.markSyncDirty();
		}
	}
}
