package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MiniaturizationEffectExpiresProcedure {
	/**
	 * Skips null and non-living entities; the base becomes 1 outright, not any earlier value.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Puts the scale base that MiniaturizationMobEffect lowered back to normal size.
		if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.SCALE))
			_livEnt.getAttribute(Attributes.SCALE).setBaseValue(1);
	}
}
