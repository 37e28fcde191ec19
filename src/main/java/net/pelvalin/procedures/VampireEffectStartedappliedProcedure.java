package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class VampireEffectStartedappliedProcedure {
	/**
	 * Ignores its entity, so a null argument does nothing here.
	 */
	public static void execute(Entity entity) {
		// The life steal runs in VampirismEffectOnHitProcedure when the entity hits; the start adds
		// nothing.
	}
}
