package net.pelvalin.procedures;

import net.pelvalin.util.ParkourTimeScale;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Low Drag: while airborne (not on the ground, in water or in lava), scales the entity's
 * horizontal velocity by {@link ParkourTimeScale#airRetain} each tick. A {@code 1e-8} squared-speed
 * deadzone skips nearly still entities.
 */
public class LowDragOnEffectActiveTickProcedure {
	/**
	 * Called each tick while the effect is active; the shrink compounds per tick.
	 */
	public static void execute(LivingEntity entity, int amplifier) {
		// Only applies in the air.
		if (!(!entity.onGround() && !entity.isInWater() && !entity.isInLava()))
			return;
		// Scale the current horizontal velocity by the per-tick retain factor; vertical motion is kept.
		Vec3 motion = entity.getDeltaMovement();
		// Skips near-still motion, below 1e-4 blocks per tick horizontally.
		if (motion.horizontalDistanceSqr() < 1.0E-8D) {
			return;
		}
		float retain = ParkourTimeScale.airRetain(amplifier);
		entity.setDeltaMovement(motion.x * retain, motion.y, motion.z * retain);
	}
}
