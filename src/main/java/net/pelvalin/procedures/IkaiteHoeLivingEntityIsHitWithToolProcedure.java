/*
 * Adds velocity (5, 1, 5) to the hit entity, flinging it up toward positive X and Z.
 */
package net.pelvalin.procedures;

import net.minecraft.world.entity.Entity;

public class IkaiteHoeLivingEntityIsHitWithToolProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        entity.push(5, 1, 5);
    }
}
