/*
 * Each server tick of the hiccup effect counts down a cooldown stored in the entity's persistent
 * data. When the cooldown reaches zero, the entity is popped upward and the next hiccup is
 * scheduled.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class HiccupOnEffectActiveTickProcedure {
	private static final String TAG = "be_hiccup";
	private static final String COOLDOWN = "cooldown";
	private static final double JUMP_VELOCITY = 0.42;

	public static void execute(LivingEntity target, int amplifier) {
		if (target.level().isClientSide())
			return;

		CompoundTag root = target.getPersistentData();
		CompoundTag tag = root.getCompound(TAG);
		int cooldown = tag.getInt(COOLDOWN);
		// A missing tag reads as 0, so the first tick hiccups immediately.
		if (cooldown > 0) {
			tag.putInt(COOLDOWN, cooldown - 1);
			// The compound is written back because getCompound returns a fresh, unattached
			// compound when the key is absent.
			root.put(TAG, tag);
			return;
		}

		triggerHiccupJump(target);

		int interval = EffectLevelScaling.intervalTicks(amplifier);
		// Jitter is below a fifth of the interval, and max(1, …) keeps nextInt's bound positive;
		// for example, an interval of 100 gives a cooldown of 100 to 119.
		int jitter = target.getRandom().nextInt(Math.max(1, interval / 5));
		tag.putInt(COOLDOWN, interval + jitter);
		root.put(TAG, tag);
	}

	private static void triggerHiccupJump(LivingEntity target) {
		Vec3 motion = target.getDeltaMovement();
		// Math.max keeps any faster upward motion, and hurtMarked makes the server send the new
		// velocity to the client.
		target.setDeltaMovement(motion.x, Math.max(motion.y, JUMP_VELOCITY), motion.z);
		target.setOnGround(false);
		target.hasImpulse = true;
		target.hurtMarked = true;
	}

	/**
	 * Dropping the whole tag means a later application starts with no cooldown.
	 */
	public static void clearHiccupState(LivingEntity target) {
		target.getPersistentData().remove(TAG);
	}
}
