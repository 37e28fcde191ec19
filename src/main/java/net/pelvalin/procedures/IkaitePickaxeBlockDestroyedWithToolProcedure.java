/*
 * After a block is broken with the tool, gives a player 5 experience points with a one-in-ten
 * chance.
 */
package net.pelvalin.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class IkaitePickaxeBlockDestroyedWithToolProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // Mth.nextInt includes both bounds, so only a roll of 10 out of 1 to 10 wins.
        if (Mth.nextInt(RandomSource.create(), 1, 10) == 10) {
            if (entity instanceof Player _player)
                _player.giveExperiencePoints(5);
        }
    }
}
