package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HeavyEffectExpiresProcedure {
	/**
	 * Sets 0.08 outright, so ending heavy while light still runs also drops light's gravity.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Heavy and light both set the gravity base when they start, so either one ending puts it
		// back to the 0.08 default.
		if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.GRAVITY))
			_livEnt.getAttribute(Attributes.GRAVITY).setBaseValue(0.08);
	}
}
