package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class PredatorEffectStartedappliedProcedure {
	/**
	 * Ignores its entity, so a null argument is harmless here.
	 */
	public static void execute(Entity entity) {
		// Predator works through the attribute modifiers of PredatorMobEffect; its start adds nothing.
	}
}
