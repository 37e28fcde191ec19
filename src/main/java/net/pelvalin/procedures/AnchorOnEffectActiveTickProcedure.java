/*
 * Acts as a server-side, per-tick tether for players. The first call stores the player's position
 * in persistent data as the anchor. Later calls pull the player back onto a sphere around that
 * point whenever they go beyond a radius that grows with the amplifier. clearAnchorState removes
 * the stored point, so the next tick records a new one.
 */
package net.pelvalin.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AnchorOnEffectActiveTickProcedure {
	private static final String TAG = "be_anchor";
	private static final String AX = "ax";
	private static final String AY = "ay";
	private static final String AZ = "az";
	private static final String SET = "set";

	public static void execute(LivingEntity entity, int amplifier) {
		if (entity.level().isClientSide()) return;
		if (!(entity instanceof Player player)) return;

		// Persistent state
		CompoundTag data = player.getPersistentData();
		// getCompound returns a new empty tag when the key is absent, which is why the tag is put
		// back after being filled.
		CompoundTag state = data.getCompound(TAG);

		if (!state.getBoolean(SET)) {
			state.putDouble(AX, player.getX());
			state.putDouble(AY, player.getY());
			state.putDouble(AZ, player.getZ());
			state.putBoolean(SET, true);
			data.put(TAG, state);
			// The first tick only records the anchor and never pulls the player back.
			return;
		}

		// Allowed range based on level: base 3.0 blocks, +1.5 per level (cap to 255)
		int lvl = Mth.clamp(amplifier + 1, 1, 255);
		// Amplifier 0 gives lvl 1 and MAX 4.5 blocks; amplifier 2 gives lvl 3 and MAX 7.5.
		double MAX = 3.0 + 1.5 * (double) lvl;

		Vec3 a = new Vec3(state.getDouble(AX), state.getDouble(AY), state.getDouble(AZ));
		Vec3 p = player.position();
		Vec3 off = p.subtract(a);

		// Comparing squared lengths avoids a square root on every tick.
		if (off.lengthSqr() > MAX * MAX) {
			// Moves the player to the sphere along the anchor-to-player direction. With the anchor
			// at the origin, the player at (9,0,0) and MAX 4.5, the result is (4.5,0,0).
			Vec3 clamped = a.add(off.normalize().scale(MAX));
			player.teleportTo(clamped.x, clamped.y, clamped.z);
			if (player instanceof ServerPlayer sp) {
				// Sending the teleport over the connection brings the client's position in line
				// with the server's.
				sp.connection.teleport(clamped.x, clamped.y, clamped.z, player.getYRot(), player.getXRot());
			}
			// Clearing velocity stops leftover motion from carrying the player past the limit
			// again.
			player.setDeltaMovement(Vec3.ZERO);
		}
	}

	public static void clearAnchorState(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
