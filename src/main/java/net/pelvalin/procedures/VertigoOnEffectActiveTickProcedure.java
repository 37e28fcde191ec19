/*
 * Tips a non-player entity's pitch on the server each tick by an angle scaled from the effect
 * amplifier; players and client calls are skipped.
 */
package net.pelvalin.procedures;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class VertigoOnEffectActiveTickProcedure {
	public static void execute(LivingEntity entity, int amplifier) {
		if (entity instanceof Player)
			return;
		if (!entity.level().isClientSide()) {
			applyVerticalSpin(entity, amplifier);
		}
	}

	public static void applyVerticalSpin(LivingEntity entity, int amplifier) {
		int level = Mth.clamp(amplifier + 1, 0, 255);
		// Amplifier 0 gives level 1, about 1.41 degrees per tick, and amplifier 254 gives a full
		// 360. Pitch is wrapped, then clamped to between -90 and 90.
		float degreesPerTick = (float) (level / 255.0 * 360.0);
		float yaw = entity.getYRot();
		float headYaw = entity.getYHeadRot();
		float newPitch = Mth.clamp(Mth.wrapDegrees(entity.getXRot() - degreesPerTick), -90.0F, 90.0F);
		entity.setYRot(yaw);
		entity.setYHeadRot(headYaw);
		entity.setXRot(newPitch);
	}
}
