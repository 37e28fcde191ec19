package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class SmallerhealthboostEffectStartedappliedProcedure {
	/**
	 * Does nothing, so expiry has nothing here to undo.
	 */
	public static void execute(Entity entity) {
		// The extra half heart comes from the max health modifier of SmallerhealthboostMobEffect.
	}
}
