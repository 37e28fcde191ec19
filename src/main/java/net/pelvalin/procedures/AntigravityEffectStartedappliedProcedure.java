/*
 * At effect start, zeroes the gravity base of a living entity that carries the gravity attribute;
 * null entities and those without the attribute are left unchanged.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class AntigravityEffectStartedappliedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Gravity base 0 lets the entity float; AntigravityEffectExpiresProcedure restores 0.08.
		if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.GRAVITY))
			_livEnt.getAttribute(Attributes.GRAVITY).setBaseValue(0);
	}
}
