package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class AntigravityOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Damps vertical speed by 7% per tick, as the anti-gravity zone does, so a floating entity
		// comes to rest instead of drifting up or down for good.
		Vec3 motion = entity.getDeltaMovement();
		// With gravity at 0, vertical speed after 10 ticks is 0.93^10, about 0.48 of the start.
		entity.setDeltaMovement(new Vec3(motion.x(), motion.y() * 0.93, motion.z()));
	}
}
