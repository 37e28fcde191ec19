package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class SurgeEffectStartedappliedProcedure {
	/**
	 * Ignores its entity, so a null argument is harmless here.
	 */
	public static void execute(Entity entity) {
		// Surge works through the modifiers and the sound of SurgeMobEffect; its start adds nothing.
	}
}
