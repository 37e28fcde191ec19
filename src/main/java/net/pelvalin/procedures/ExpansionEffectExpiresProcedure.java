package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ExpansionEffectExpiresProcedure {
	/**
	 * Sets the scale base to 1 outright; a base set by other code before the effect is not kept.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Puts the scale base that ExpansionMobEffect raised back to normal size.
		if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.SCALE))
			_livEnt.getAttribute(Attributes.SCALE).setBaseValue(1);
	}
}
