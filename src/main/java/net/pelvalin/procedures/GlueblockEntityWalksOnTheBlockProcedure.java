/*
 * Walking on glue scales horizontal speed to 30%, for example 0.2 to 0.06, zeroes vertical speed
 * and resets fall distance on each call.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GlueblockEntityWalksOnTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.setDeltaMovement(new Vec3((entity.getDeltaMovement().x() * 0.3), 0, (entity.getDeltaMovement().z() * 0.3)));
		entity.fallDistance = 0;
	}
}
