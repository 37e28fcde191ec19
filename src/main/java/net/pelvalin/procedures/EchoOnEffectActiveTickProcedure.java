package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Echo for mobs: each tick the horizontal motion is swapped for the one from
 * {@link EffectLevelScaling#echoDelayTicks} ticks ago, so the entity moves late. Players are echoed
 * on the client by EchoClientHandler, which delays their keys instead.
 */
public class EchoOnEffectActiveTickProcedure {
	private static final String TAG = "be_echo";
	private static final String TICK = "tick";

	public static void execute(LivingEntity entity, int amplifier) {
		if (entity instanceof Player || entity.level().isClientSide())
			return;
		// echoDelayTicks must give at least 1, or the modulo below divides by zero.
		int delay = EffectLevelScaling.echoDelayTicks(amplifier);
		CompoundTag root = entity.getPersistentData();
		CompoundTag tag = root.getCompound(TAG);
		int tick = tag.getInt(TICK);
		// The slots form a ring of delay entries; the slot written now is read again delay ticks
		// later.
		String slot = String.valueOf(tick % delay);
		Vec3 motion = entity.getDeltaMovement();
		// Nothing is replayed until the ring has been filled once.
		if (tick >= delay) {
			// With delay 20, tick 25 reads slot 5, stored at tick 5, before this tick overwrites
			// it.
			CompoundTag old = tag.getCompound(slot);
			// Vertical motion stays live, so only walking is delayed, not jumps or falls.
			entity.setDeltaMovement(old.getDouble("x"), motion.y, old.getDouble("z"));
		}
		CompoundTag now = new CompoundTag();
		now.putDouble("x", motion.x);
		now.putDouble("z", motion.z);
		tag.put(slot, now);
		tag.putInt(TICK, tick + 1);
		// getCompound gives a new tag when the key is absent, so the state must be put back.
		root.put(TAG, tag);
	}

	/** Drops the recorded motion, so a later echo starts empty. */
	public static void clearEchoState(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
