/*
 * The tick entry point loads a tremor sub-compound from the entity's persistent data, then either
 * counts down an idle cooldown or moves a running shake one step, and writes the compound back.
 * Starting a shake stores its duration and level, so the amplitude stays fixed until it ends.
 * Ending a shake zeroes the offsets and draws a new cooldown. The two getters only read the
 * offsets stored by the latest tick, and after clearTremorState the next tick starts a shake at
 * once because a missing cooldown reads as 0.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tremor screen shake, advanced every tick: an idle cooldown followed by a single sine-wave shake
 * whose strength grows with the effect level. State is kept in the entity's persistent data.
 */
public class TremorOnEffectActiveTickProcedure {
	private static final String TAG = "be_tremor";
	private static final String PHASE = "phase";
	private static final String TICK = "tick";
	private static final String COOLDOWN = "cooldown";
	private static final String SHAKE_TICKS = "shakeTicks";
	private static final String LEVEL = "level";
	private static final String OFFSET_YAW = "offsetYaw";
	private static final String OFFSET_PITCH = "offsetPitch";
	private static final int PHASE_IDLE = 0;
	private static final int PHASE_SHAKE = 1;

	public static void tickTremor(LivingEntity entity, int amplifier) {
		int level = EffectLevelScaling.levelFromAmplifier(amplifier);
		CompoundTag root = entity.getPersistentData();
		CompoundTag tag = root.getCompound(TAG);
		int phase = tag.getInt(PHASE);

		if (phase == PHASE_IDLE) {
			// Offsets are zeroed on every idle tick so readers see no shake between bursts.
			tag.putFloat(OFFSET_YAW, 0.0F);
			tag.putFloat(OFFSET_PITCH, 0.0F);
			int cooldown = tag.getInt(COOLDOWN);
			if (cooldown > 0) {
				tag.putInt(COOLDOWN, cooldown - 1);
			} else {
				// A cooldown of 0, including a missing key, starts the shake this tick; the first
				// non-zero offset appears on the next tick.
				beginShake(tag, level);
			}
		} else {
			advanceShake(tag);
		}

		root.put(TAG, tag);
	}

	/** Removes all tremor state from the entity. */
	public static void clearTremorState(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}

	/** Current yaw offset of the shake, read from the entity's persistent data. */
	public static float getShakeYawOffset(LivingEntity entity) {
		return entity.getPersistentData().getCompound(TAG).getFloat(OFFSET_YAW);
	}

	/** Current pitch offset of the shake, read from the entity's persistent data. */
	public static float getShakePitchOffset(LivingEntity entity) {
		return entity.getPersistentData().getCompound(TAG).getFloat(OFFSET_PITCH);
	}

	private static void beginShake(CompoundTag tag, int level) {
		tag.putInt(PHASE, PHASE_SHAKE);
		tag.putInt(TICK, 0);
		tag.putInt(SHAKE_TICKS, shakeDurationTicks(level));
		tag.putInt(LEVEL, level);
		tag.putFloat(OFFSET_YAW, 0.0F);
		tag.putFloat(OFFSET_PITCH, 0.0F);
	}

	private static void advanceShake(CompoundTag tag) {
		int tick = tag.getInt(TICK);
		// The floor of 1 keeps the division below from dividing by zero if the duration key is
		// missing.
		int shakeTicks = Math.max(1, tag.getInt(SHAKE_TICKS));
		int level = tag.getInt(LEVEL);
		float maxOffset = shakeMaxDegrees(level);
		// The phase sweeps one full sine period over the shake; with 18 ticks, tick 9 gives π and
		// a zero offset.
		float phase = (float) tick / (float) shakeTicks * (Mth.TWO_PI);
		float wave = Mth.sin(phase);

		tag.putFloat(OFFSET_YAW, wave * maxOffset);
		// Pitch moves in step with yaw at 65 percent of its size.
		tag.putFloat(OFFSET_PITCH, wave * maxOffset * 0.65F);

		tick++;
		tag.putInt(TICK, tick);
		if (tick >= shakeTicks) {
			tag.putFloat(OFFSET_YAW, 0.0F);
			tag.putFloat(OFFSET_PITCH, 0.0F);
			tag.putInt(PHASE, PHASE_IDLE);
			tag.putInt(TICK, 0);
			// The cooldown is at least 20 ticks. Jitter adds 0 to a quarter of the interval, less
			// one: an interval of 40 adds 0 to 9.
			int interval = Math.max(20, EffectLevelScaling.intervalTicks(level - 1) / 2);
			int jitter = interval > 0 ? (int) (Math.random() * Math.max(1, interval / 4)) : 0;
			tag.putInt(COOLDOWN, interval + jitter);
			tag.remove(SHAKE_TICKS);
			tag.remove(LEVEL);
		}
	}

	public static float shakeMaxDegrees(int level) {
		// Level 1 gives 5 degrees and level 2 gives 11. Level 6 would reach 35 and is clamped to
		// 32, while level 0 or lower is raised to 5.
		return Mth.clamp(5.0F + (level - 1) * 6.0F, 5.0F, 32.0F);
	}

	private static int shakeDurationTicks(int level) {
		// Level 1 lasts 19 ticks, and level 12 or higher is held at the 8-tick minimum.
		return Mth.clamp(20 - level, 8, 20);
	}
}
