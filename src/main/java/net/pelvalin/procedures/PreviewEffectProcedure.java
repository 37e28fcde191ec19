package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Preview: the anchor (position and look where the effect began) is kept in the player variables,
 * which are synced to the owning client, so PreviewClientHandler can draw the ghost there. When
 * the effect ends the entity goes back to the anchor, and a short grace keeps the preview block it
 * lands on from starting the effect again at once.
 */
public class PreviewEffectProcedure {
	private static final String GRACE_UNTIL = "be_preview_grace_until";
	/**
	 * 40 ticks is 2 s at the normal 20 ticks per second.
	 */
	private static final long GRACE_TICKS = 40L;

	/**
	 * Overwrites any earlier anchor, so a second start moves it; the entity must not be null.
	 */
	public static void storeAnchor(LivingEntity entity) {
		BlockEffectModVariables.PlayerVariables vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		vars.previewAnchorX = entity.getX();
		vars.previewAnchorY = entity.getY();
		vars.previewAnchorZ = entity.getZ();
		vars.previewAnchorYaw = entity.getYRot();
		vars.previewAnchorPitch = entity.getXRot();
		vars.previewAnchorSet = true;
		vars.markSyncDirty();
	}

	/** Runs on removal as well as expiry; server only. */
	public static void returnToAnchor(LivingEntity entity) {
		if (entity.level().isClientSide())
			return;
		BlockEffectModVariables.PlayerVariables vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		// Clearing the flag below makes a second call, such as removal after expiry, do nothing.
		if (!vars.previewAnchorSet)
			return;
		double x = vars.previewAnchorX;
		double y = vars.previewAnchorY;
		double z = vars.previewAnchorZ;
		entity.teleportTo(x, y, z);
		// The connection teleport also moves the client and turns it back to the stored look.
		if (entity instanceof ServerPlayer sp)
			sp.connection.teleport(x, y, z, (float) vars.previewAnchorYaw, (float) vars.previewAnchorPitch);
		// Zero motion so speed gained during the preview does not carry on after the return.
		entity.setDeltaMovement(Vec3.ZERO);
		vars.previewAnchorSet = false;
		vars.markSyncDirty();
		// Grace counts in game time: a return at game time 1000 gives grace through 1039.
		entity.getPersistentData().putLong(GRACE_UNTIL, entity.level().getGameTime() + GRACE_TICKS);
	}

	/** True for 2 s after a return, while the player still stands on the block it began on. */
	public static boolean hasGrace(Player player) {
		// An absent key reads as 0, so a player never returned has no grace.
		return player.level().getGameTime() < player.getPersistentData().getLong(GRACE_UNTIL);
	}

	public static boolean hasAnchor(Player player) {
		return player.getData(BlockEffectModVariables.PLAYER_VARIABLES).previewAnchorSet;
	}

	/**
	 * Returns the last stored values even after the flag is cleared; check hasAnchor first.
	 */
	public static Vec3 anchorPos(Player player) {
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		return new Vec3(vars.previewAnchorX, vars.previewAnchorY, vars.previewAnchorZ);
	}

	public static float anchorYaw(Player player) {
		return (float) player.getData(BlockEffectModVariables.PLAYER_VARIABLES).previewAnchorYaw;
	}

	public static float anchorPitch(Player player) {
		return (float) player.getData(BlockEffectModVariables.PLAYER_VARIABLES).previewAnchorPitch;
	}
}
