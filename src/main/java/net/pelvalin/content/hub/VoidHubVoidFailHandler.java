package net.pelvalin.content.hub;

import net.pelvalin.procedures.FallblockTeleportProcedure;
import net.minecraft.server.level.ServerPlayer;

/**
 * Runs the fall-block teleport when survival players drop below the hub floor.
 */
public final class VoidHubVoidFailHandler {
	private VoidHubVoidFailHandler() {}

	/**
	 * Creative and spectator players are exempt; anyone else below Y 64.5 is teleported every tick
	 * they stay there.
	 */
	public static void tick(ServerPlayer player) {
		if (!VoidHubWorldHelper.isVoidHubWorld(player.serverLevel())) return;
		if (player.getAbilities().instabuild || player.isSpectator()) return;
		if (player.getY() >= VoidHubBootstrap.VOID_FAIL_Y) return;
		FallblockTeleportProcedure.execute(player.serverLevel(), player);
	}
}
