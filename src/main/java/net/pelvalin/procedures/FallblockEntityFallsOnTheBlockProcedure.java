/*
 * Landing on the fallblock triggers the same teleport as the fall timer's expiry; the coordinates
 * are ignored.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class FallblockEntityFallsOnTheBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		FallblockTeleportProcedure.execute(world, entity);
	}
}
