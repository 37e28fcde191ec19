/*
 * Registers one player-category boolean gamerule, off by default, and reads it back from a level's
 * GameRules, treating a missing rules object as false.
 */
package net.pelvalin.init;

import net.minecraft.world.level.GameRules;

public final class BlockEffectGameRules {
        public static final GameRules.Key<GameRules.BooleanValue> HIDE_TIMER_WHILE_JUMPING =
            GameRules.register("blockEffectHideTimerWhileJumping", GameRules.Category.PLAYER,
                GameRules.BooleanValue.create(false));

    private BlockEffectGameRules() {
    }

    /**
     * Calling this forces class initialisation, so the static registration above runs before any
     * gamerule lookup.
     */
    public static void bootstrap() {
        if (HIDE_TIMER_WHILE_JUMPING == null) {
            throw new IllegalStateException("blockEffectHideTimerWhileJumping gamerule failed to register");
        }
    }

    public static boolean getHideTimerWhileJumping(GameRules gameRules) {
      if (gameRules == null) {
        return false;
      }
      final GameRules.BooleanValue rule = gameRules.getRule(HIDE_TIMER_WHILE_JUMPING);
        return rule != null && rule.get();
    }
}
