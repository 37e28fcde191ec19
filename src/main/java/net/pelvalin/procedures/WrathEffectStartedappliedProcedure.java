package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class WrathEffectStartedappliedProcedure {
	/**
	 * Ignores the entity, so a null argument is harmless here.
	 */
	public static void execute(Entity entity) {
		// Wrath works through the attribute modifiers of WrathMobEffect; its start adds nothing.
	}
}
