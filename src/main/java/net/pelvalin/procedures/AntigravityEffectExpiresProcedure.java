package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class AntigravityEffectExpiresProcedure {
	/**
	 * Does nothing for a null entity, a non-living one or one without a gravity attribute.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Puts the gravity base that AntigravityEffectStartedappliedProcedure cleared back to the
		// 0.08 default.
		if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.GRAVITY))
			_livEnt.getAttribute(Attributes.GRAVITY).setBaseValue(0.08);
	}
}
