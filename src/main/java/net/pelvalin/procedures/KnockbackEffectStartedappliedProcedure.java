package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class KnockbackEffectStartedappliedProcedure {
	/**
	 * Ignores its entity, so a null entity does nothing here.
	 */
	public static void execute(Entity entity) {
		// Knockback works through the attribute modifier of KnockbackMobEffect; its start adds nothing.
	}
}
