/*
 * Tracks one parkour run per player, keeping all of its state as prefixed keys in the player's
 * persistent NBT rather than in fields. A run begins through beginRunAfterPayment or startRun:
 * both charge the entry price with tryPayEntry and then call activateRun, which snapshots the
 * start tick, the coin balance and the entry and leaderboard positions. While a run is active,
 * tick is expected each server tick to draw the action-bar HUD and to flag creative, spectator or
 * flying play as cheating. tryComplete, called from a finish zone, checks that the zone belongs to
 * the run, submits falls, time and coins to a leaderboard, and then clears every run key.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.init.BlockEffectGameRules;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * Run timer, fall counter, HUD and leaderboard submission for parkour world entries.
 */
public final class ParkourRunTracker {
    /**
     * Prefix shared by every run key in the player's persistent data; clearRun must remove each
     * key written under it.
     */
    private static final String ROOT = "be_parkour_run";

    private ParkourRunTracker() {
    }

    /**
     * Checks entry price without starting the timer.
     */
    public static boolean canPayEntry(ServerPlayer player, WorldEntryBlockEntity entry) {
        // With charge set to false, tryPayEntry only compares the price against the balance, so
        // this check leaves money and lives untouched.
        if (entry == null) return false;
        return tryPayEntry(player, entry, false);
    }

    /**
     * Pays the entry cost, then starts the parkour world session. Payment is charged inside
     * {@link #tryPayEntry} - callers must not invoke {@link #startRun} for the same entry,
     * otherwise coins/lives would be charged twice.
     */
    public static boolean beginRunAfterPayment(ServerPlayer player, WorldEntryBlockEntity entry) {
        // Refusing when a run is already active keeps a second payment from overwriting the
        // snapshot of the run in progress.
        if (entry == null || isCheating(player) || isActive(player)) {
            return false;
        }
        if (!tryPayEntry(player, entry, true)) {
            return false;
        }
        return activateRun(player, entry);
    }

    /** Charges the entry price and starts the timer. */
    public static boolean startRun(ServerPlayer player, WorldEntryBlockEntity entry) {
        if (entry == null || isCheating(player)) {
            return false;
        }
        if (!tryPayEntry(player, entry, true)) {
            player.sendSystemMessage(Component.translatable("message.block_effect.world_entry.cannot_pay"));
            return false;
        }
        return activateRun(player, entry);
    }

    /**
     * Runs after payment, so the coin snapshot below already excludes the entry cost, and coins
     * collected at the finish are not reduced by it.
     */
    private static boolean activateRun(ServerPlayer player, WorldEntryBlockEntity entry) {
        CompoundTag data = player.getPersistentData();
        data.putBoolean(ROOT + "_active", true);
        data.putLong(ROOT + "_start", player.serverLevel().getGameTime());
        data.putInt(ROOT + "_falls", 0);
        BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        data.putDouble(ROOT + "_coins_start", vars.money);
        data.putLong(ROOT + "_entry", entry.getBlockPos().asLong());
        BlockPos boardPos = entry.getLeaderboardPos();
        if (boardPos != null) {
            data.putLong(ROOT + "_board", boardPos.asLong());
        } else {
            // A board key left by an earlier run is removed here; otherwise getLinkedBoardPos
            // would return that run's board as this run's fallback.
            data.remove(ROOT + "_board");
        }
        // The cheated flag is reset to false on each new run, so an earlier cheated run does not
        // carry over.
        data.putBoolean(ROOT + "_cheated", false);
        player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.started", entry.getWorldName()));
        DiscoveryLogic.discoverParkourArea(player, entry);
        return true;
    }

    public static void recordFall(Player player) {
        if (!isActive(player)) return;
        CompoundTag data = player.getPersistentData();
        // A missing key reads as 0, so the first fall recorded stores 1.
        data.putInt(ROOT + "_falls", getFalls(player) + 1);
    }

    public static void onCoinCollected(ServerPlayer player, int amount) {
        if (!isActive(player) || amount <= 0) return;
    }

    public static void tick(ServerPlayer player) {
        if (!isActive(player)) return;
        // The run stays active while cheating is flagged; tryComplete later clears it without
        // submitting a score.
        if (isCheating(player)) {
            markCheated(player);
            return;
        }
        // If the HUD is skipped on an odd tick, shouldShowFallsOnly is skipped too, because both
        // use the same parity test, so the action bar updates every other tick.
        if (shouldShowHud(player)) {
            long elapsed = player.serverLevel().getGameTime() - getStartTick(player);
            player.displayClientMessage(buildHudMessage(elapsed, getFalls(player)), true);
            return;
        }
        if (shouldShowFallsOnly(player)) {
            player.displayClientMessage(buildFallsOnlyMessage(getFalls(player)), true);
        }
    }

    public static void tryComplete(ServerPlayer player, FinishZoneBlockEntity finish) {
        if (!isActive(player)) return;
        if (isCheated(player)) {
            player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.cheated_no_score"));
            clearRun(player);
            return;
        }
        long entryKey = player.getPersistentData().getLong(ROOT + "_entry");
        BlockPos entryPos = BlockPos.of(entryKey);
        Level level = player.serverLevel();
        if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
            BlockPos finishPos = finish.getBlockPos();
            BlockPos entryFinish = entry.getFinishZonePos();
            // A wrong-course finish returns without clearing the run, so the player can still
            // reach the right finish zone. Each side's link is checked only when that side has one
            // set.
            if (entryFinish != null && !entryFinish.equals(finishPos)) {
                player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.wrong_course"));
                return;
            }
            if (finish.getWorldEntryPos() != null && !finish.getWorldEntryPos().equals(entryPos)) {
                player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.wrong_course"));
                return;
            }
            long startTick = getStartTick(player);
            long endTick = level.getGameTime();
            long elapsed = endTick - startTick;

            BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
            double coinsStart = getCoinsStart(player);
            // Coins are the rounded change in balance, never below zero: a start of 10.0 and an
            // end of 7.4 gives round(-2.6) = -3, which clamps to 0.
            int coinsCollected = Math.max(0, (int) Math.round(vars.money - coinsStart));
            int falls = getFalls(player);

            entry.recordCompletion(elapsed);

            // The board is looked up in order: the entry's current link, then the position saved
            // when the run began, then the nearest leaderboard within 64 blocks of the entry if
            // the candidate is not a leaderboard.
            BlockPos boardPos = entry.getLeaderboardPos();
            if (boardPos == null) {
                boardPos = getLinkedBoardPos(player);
            }
            if (boardPos == null || !ParkourRunLinkHelper.isLeaderboard(level, boardPos)) {
                boardPos = ParkourRunLinkHelper.findNearestLeaderboard(level, entryPos, 64);
            }
            if (boardPos != null && level.getBlockEntity(boardPos) instanceof LeaderboardBlockEntity board) {
                board.submitScore(player.getGameProfile().getName(), falls, elapsed, coinsCollected);
                // Passing the same state as old and new only pushes the changed board data to
                // clients; the block itself does not change.
                level.sendBlockUpdated(boardPos, level.getBlockState(boardPos), level.getBlockState(boardPos), 3);
            }

            player.sendSystemMessage(Component.translatable(
                    "message.block_effect.parkour_run.finished",
                    formatTime(elapsed), falls, coinsCollected));
            ZoneFeedbackEffects.playFinish(player);
            clearRun(player);
            return;
        }
        // If the entry block entity is gone, the run is dropped and no score is recorded.
        clearRun(player);
    }

    private static boolean tryPayEntry(ServerPlayer player, WorldEntryBlockEntity entry, boolean charge) {
        EntryPriceType type = entry.getPriceType();
        int amount = entry.getPriceAmount();
        // A NONE price or an amount of zero or less is always free. KEY also passes here without
        // charging anything.
        if (type == EntryPriceType.NONE || amount <= 0) return true;
        BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        return switch (type) {
            case COINS -> {
                // The balance is checked before any deduction, so a failed check never changes it:
                // with 5 money and a price of 8, this yields false.
                if (vars.money < amount) yield false;
                if (charge) {
                    vars.money -= amount;
                    vars.markSyncDirty();
                }
                yield true;
            }
            case LIVES -> {
                if (vars.lives < amount) yield false;
                if (charge) {
                    vars.lives -= amount;
                    vars.markSyncDirty();
                }
                yield true;
            }
            case KEY -> true;
            case NONE -> true;
        };
    }

    private static boolean shouldShowHud(ServerPlayer player) {
        // An odd tickCount skips the HUD for that tick.
        if ((player.tickCount & 1) != 0) {
            return false;
        }
        ServerLevel level = player.serverLevel();
        // When the hide-timer rule is off, the full HUD shows whether or not the player is
        // airborne.
        if (!BlockEffectGameRules.getHideTimerWhileJumping(level.getGameRules())) {
            return true;
        }
        return player.onGround();
    }

    private static boolean shouldShowFallsOnly(ServerPlayer player) {
        if ((player.tickCount & 1) != 0) {
            return false;
        }
        ServerLevel level = player.serverLevel();
        // This is true only on the ticks where shouldShowHud is false only because the player is
        // in the air, so the two never both apply.
        return BlockEffectGameRules.getHideTimerWhileJumping(level.getGameRules()) && !player.onGround();
    }

    private static boolean isCheating(Player player) {
        if (player instanceof ServerPlayer sp) {
            GameType mode = sp.gameMode.getGameModeForPlayer();
            if (mode == GameType.CREATIVE || mode == GameType.SPECTATOR) {
                return true;
            }
        }
        // Flying counts as cheating even in survival or adventure mode, for example when an
        // ability grants flight.
        return player.getAbilities().flying;
    }

    private static void markCheated(ServerPlayer player) {
        // The message is sent only the first time a run is flagged, not every tick while the cheat
        // continues.
        if (!player.getPersistentData().getBoolean(ROOT + "_cheated")) {
            player.getPersistentData().putBoolean(ROOT + "_cheated", true);
            player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.cheated"));
        }
    }

    public static boolean isCheated(Player player) {
        return player.getPersistentData().getBoolean(ROOT + "_cheated");
    }

    public static boolean isActive(Player player) {
        return player.getPersistentData().getBoolean(ROOT + "_active");
    }

    private static void clearRun(Player player) {
        CompoundTag data = player.getPersistentData();
        data.remove(ROOT + "_active");
        data.remove(ROOT + "_start");
        data.remove(ROOT + "_falls");
        data.remove(ROOT + "_coins_start");
        data.remove(ROOT + "_entry");
        data.remove(ROOT + "_board");
        data.remove(ROOT + "_cheated");
    }

    private static long getStartTick(Player player) {
        return player.getPersistentData().getLong(ROOT + "_start");
    }

    private static int getFalls(Player player) {
        return player.getPersistentData().getInt(ROOT + "_falls");
    }

    private static double getCoinsStart(Player player) {
        return player.getPersistentData().getDouble(ROOT + "_coins_start");
    }

    private static BlockPos getLinkedBoardPos(Player player) {
        // contains is checked first because getLong returns 0 for a missing key, and 0 would
        // decode to a real position.
        if (!player.getPersistentData().contains(ROOT + "_board")) {
            return null;
        }
        return BlockPos.of(player.getPersistentData().getLong(ROOT + "_board"));
    }

    public static String formatTime(long ticks) {
        // One tick is 50 ms. For 1234 ticks: 61700 ms gives 1 minute, 1 second and 70 hundredths,
        // shown as "1:01.70".
        long totalMs = ticks * 50L;
        long minutes = totalMs / 60_000;
        long seconds = (totalMs % 60_000) / 1_000;
        long centis = (totalMs % 1_000) / 10;
        return String.format("%d:%02d.%02d", minutes, seconds, centis);
    }

    /** Compact HUD clock (one decimal on seconds) for the actionbar. */
    public static String formatTimeHud(long ticks) {
        long totalMs = ticks * 50L;
        long minutes = totalMs / 60_000;
        long seconds = (totalMs % 60_000) / 1_000;
        // Tenths, not hundredths: 1234 ticks gives "1:01.7".
        long decis = (totalMs % 1_000) / 100;
        return String.format("%d:%02d.%d", minutes, seconds, decis);
    }

    public static Component buildHudMessage(long ticks, int falls) {
        return Component.empty()
                .append(Component.literal("⏱ ").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
                .append(Component.literal(formatTimeHud(ticks)).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
                .append(Component.literal(" │ ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal("✦ ").withStyle(ChatFormatting.RED))
                .append(Component.literal(String.valueOf(falls)).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));
    }

    private static Component buildFallsOnlyMessage(int falls) {
        return Component.empty()
                .append(Component.literal("✦ ").withStyle(ChatFormatting.RED))
                .append(Component.literal(String.valueOf(falls)).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
                .append(Component.literal(" ").withStyle(ChatFormatting.GRAY))
                .append(Component.translatable("message.block_effect.parkour_run.fails_label")
                        .withStyle(ChatFormatting.GRAY));
    }
}
