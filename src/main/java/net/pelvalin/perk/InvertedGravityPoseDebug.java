/*
 * Logs pose-debug lines only when the system property block_effect.debugInvertedPose is true, and
 * the property is re-read on every call. Each line names the player, the dimension, the client or
 * server side, and the caller's detail text.
 */
package net.pelvalin.perk;

import net.pelvalin.BlockEffectMod;
import net.minecraft.world.entity.player.Player;

/**
 * Enable with JVM arg {@code -Dblock_effect.debugInvertedPose=true}.
 */
public final class InvertedGravityPoseDebug {
	private InvertedGravityPoseDebug() {
	}

	public static boolean enabled() {
		return Boolean.getBoolean("block_effect.debugInvertedPose");
	}

	public static void log(Player player, String detail) {
		if (!enabled())
			return;
		BlockEffectMod.LOGGER.info("[block_effect inverted_pose] {} dim={} side={} {}", player.getScoreboardName(), player.level().dimension().location(), player.level().isClientSide() ? "client" : "server", detail);
	}
}
