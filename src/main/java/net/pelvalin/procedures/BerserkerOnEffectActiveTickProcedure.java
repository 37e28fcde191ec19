package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class BerserkerOnEffectActiveTickProcedure {
	/**
	 * Takes the entity but ignores it, so null is harmless.
	 */
	public static void execute(Entity entity) {
		// Ticked by WrathMobEffect; the wrath bonuses are its attribute modifiers, so a tick adds
		// nothing.
	}
}
