/*
 * Landing on glue cuts vertical speed to a tenth, for example -1.0 to -0.1, and clears the fall
 * distance built up so far.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GlueblockEntityFallsOnTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.setDeltaMovement(new Vec3((entity.getDeltaMovement().x()), (entity.getDeltaMovement().y() * 0.1), (entity.getDeltaMovement().z())));
		entity.fallDistance = 0;
	}
}
