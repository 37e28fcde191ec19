/*
 * Sends a player who triggers a fall back to a respawn point, at most once per 5 game ticks.
 * Outside adventure mode the target is the stored checkpoint. In adventure mode a life is spent
 * first, and running out sends the player to their spawnpoint or the world spawn and refills
 * lives. The old position is kept for the vision effect and the sound.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;

public class FallblockTeleportProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			if (entity instanceof net.minecraft.world.entity.player.Player player) {
				long now = _level.getGameTime();
				// A key that was never written reads as 0, so the first fall passes; a second
				// trigger only 3 ticks later is dropped.
				long lastTick = player.getPersistentData().getLong("be_last_fallblock_tp_tick");
				if (now - lastTick < 5L)
					return;
				player.getPersistentData().putLong("be_last_fallblock_tp_tick", now);
				net.pelvalin.content.parkourrun.ParkourRunTracker.recordFall(player);
				net.pelvalin.network.BlockEffectModVariables.PlayerVariables vars = player.getData(net.pelvalin.network.BlockEffectModVariables.PLAYER_VARIABLES);
				net.pelvalin.perk.PerkSystem.refreshMaxLivesFromTier(vars);
				// If the tier refresh leaves a maximum at or below 0, the player gets 5 lives.
				if (vars.maxLives <= 0)
					vars.maxLives = 5;
				double fx = vars.checkpointx;
				double fy = vars.checkpointy;
				double fz = vars.checkpointz;
				if (player instanceof ServerPlayer _serverPly && _serverPly.gameMode.getGameModeForPlayer() == GameType.ADVENTURE) {
					// An empty count is refilled before spending, so a fall never starts at 0
					// lives.
					if (vars.lives <= 0) {
						vars.lives = vars.maxLives;
					}
					net.pelvalin.perk.PerkSystem.tryConsumeLife(player, vars);
					// At 0 lives or fewer after the spend, the target becomes the personal
					// spawnpoint, or else the centre of the shared spawn block raised by 0.1, and
					// lives reset to the maximum.
					if (vars.lives <= 0) {
						if (vars.hasSpawnpoint) {
							fx = vars.spawnpointx;
							fy = vars.spawnpointy;
							fz = vars.spawnpointz;
						} else {
							BlockPos spw = _level.getSharedSpawnPos();
							fx = spw.getX() + 0.5;
							fy = spw.getY() + 0.1;
							fz = spw.getZ() + 0.5;
						}
						vars.lives = vars.maxLives;
					}
					vars.markSyncDirty();
				}
				// Saved before the teleport because the vision helper and the hit sound both use
				// the departure point.
				double localX0 = player.getX(), localY0 = player.getY(), localZ0 = player.getZ();
				player.teleportTo(fx, fy, fz);
				if (player instanceof ServerPlayer srvPlayer) {
					// teleportTo moves the server entity, and the connection teleport sends the
					// new position to the client, keeping the current yaw and pitch.
					srvPlayer.connection.teleport(fx, fy, fz, player.getYRot(), player.getXRot());
				}
				net.pelvalin.content.TeleportVisionHelper.aroundTeleport(player, localX0, localY0, localZ0, fx, fy, fz, 24, net.pelvalin.content.WarpSightIntensity.MILD);
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(localX0, localY0, localZ0),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.amethyst_block.hit")), SoundSource.BLOCKS, (float) 0.5, (float) 1);
				}
			}
		}
	}
}
