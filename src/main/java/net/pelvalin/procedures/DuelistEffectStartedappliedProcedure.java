package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class DuelistEffectStartedappliedProcedure {
	/**
	 * Ignores the entity, so a null entity is harmless here.
	 */
	public static void execute(Entity entity) {
		// Duelist works through the attribute modifiers of DuelistMobEffect; its start adds nothing.
	}
}
