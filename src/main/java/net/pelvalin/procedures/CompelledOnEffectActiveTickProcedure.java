/*
 * Server-side effect tick. It replaces the entity's x and z motion with a push in its look
 * direction and keeps y. The level is the amplifier plus one, clamped to 1..255; players are
 * forced to sprint from level 2 and to sneak from level 3.
 */
package net.pelvalin.procedures;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class CompelledOnEffectActiveTickProcedure {
	public static void execute(LivingEntity entity, int amplifier) {
		if (entity.level().isClientSide())
			return;
		int level = Mth.clamp(amplifier + 1, 1, 255);
		if (entity instanceof Player player) {
			player.setSprinting(level >= 2);
			player.setShiftKeyDown(level >= 3);
		}
		applyForwardMotion(entity, level);
	}

	/**
	 * At level 3 and above the speed is a fixed 0.06; below that it scales movement speed, so 0.1
	 * gives 0.055 at level 2. A near-vertical look leaves motion unchanged.
	 */
	private static void applyForwardMotion(LivingEntity entity, int level) {
		Vec3 look = entity.getLookAngle();
		double speed;
		if (level >= 3)
			speed = 0.06D;
		else if (level >= 2)
			speed = entity.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.55D;
		else
			speed = entity.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.28D;
		Vec3 forward = new Vec3(look.x, 0.0, look.z);
		if (forward.lengthSqr() < 1.0E-6D)
			return;
		forward = forward.normalize().scale(speed);
		net.minecraft.world.phys.Vec3 motion = entity.getDeltaMovement();
		entity.setDeltaMovement(forward.x, motion.y, forward.z);
	}
}
