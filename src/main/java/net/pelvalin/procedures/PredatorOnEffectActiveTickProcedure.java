package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PredatorOnEffectActiveTickProcedure {
	/**
	 * Ignores all its arguments, including a null world or entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Ticked by PredatorMobEffect; the predator bonuses are its attribute modifiers, so a tick
		// adds nothing.
	}
}
