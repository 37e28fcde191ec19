/*
 * Resets the entity's accumulated fall distance to zero, cancelling fall damage it would have
 * taken.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class ModularslimeblockEntityWalksOnTheBlock2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.fallDistance = 0;
	}
}
