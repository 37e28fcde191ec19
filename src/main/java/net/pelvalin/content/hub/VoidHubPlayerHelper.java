/*
 * Fills in a void hub player's persisted variables with hub defaults without overwriting valid
 * values, then marks them for client sync.
 */
package net.pelvalin.content.hub;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.server.level.ServerPlayer;

/**
 * Applies hub defaults for lives, checkpoint and spawnpoint.
 */
public final class VoidHubPlayerHelper {
	private VoidHubPlayerHelper() {}

	public static void applyHubDefaults(ServerPlayer player) {
		if (!VoidHubWorldHelper.isVoidHubWorld(player.serverLevel())) return;

		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		PerkSystem.refreshMaxLivesFromTier(vars);
		// The fallback of 5 applies when the tier lookup leaves no lives. It is set before the
		// refill below, so lives never refill to zero.
		if (vars.maxLives <= 0) {
			vars.maxLives = 5;
		}

		// A checkpoint at Y 0, for example, is below 64, so it is moved to (-1.5, 65, 0.5) next to
		// spawn.
		if (needsHubCheckpoint(vars)) {
			vars.checkpointx = VoidHubBootstrap.CHECKPOINT_CENTER.x;
			vars.checkpointy = VoidHubBootstrap.CHECKPOINT_CENTER.y;
			vars.checkpointz = VoidHubBootstrap.CHECKPOINT_CENTER.z;
		}
		if (!vars.hasSpawnpoint) {
			vars.spawnpointx = VoidHubBootstrap.SPAWN_CENTER.x;
			vars.spawnpointy = VoidHubBootstrap.SPAWN_CENTER.y;
			vars.spawnpointz = VoidHubBootstrap.SPAWN_CENTER.z;
			vars.hasSpawnpoint = true;
		}
		if (vars.lives <= 0) {
			vars.lives = vars.maxLives;
		}
		vars.markSyncDirty();
	}

	/** True when the stored checkpoint lies below the hub floor. */
	private static boolean needsHubCheckpoint(BlockEffectModVariables.PlayerVariables vars) {
		return vars.checkpointy < VoidHubBootstrap.HUB_Y;
	}
}
