/*
 * Builds the fourteen lessons numbered 52 through 65 as TutorialLesson objects. Each lesson's
 * lambda lays a straight course along +x at z = 0 inside a TutorialRoomContext. Every lambda first
 * calls finaleStart, then adds its feature blocks, one or more void runs made with gapRange, and a
 * finishing stretch. Floor blocks go at y = -1 under walk blocks at y = 0, following the context's
 * floor and walk helpers. The builders share only the immutable block-state constants and the
 * checkpoint column, so they can run in any order; finale() gathers them in lesson order.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectNewContent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Act VI — Zones, items, custom systems, and the campaign finale. */
public final class TutorialLessonsAct6 {
    /**
     * Private and empty, so the class is used only through its static builders.
     */
    private TutorialLessonsAct6() {
    }

    /**
     * Base layer placed one block below each walking surface in the lanes of this act.
     */
    private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
    /**
     * Surface the player runs on; lineWalkXWithFloor always receives it paired with FLOOR.
     */
    private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();
    /**
     * Used for the five towers in lesson 58 and the two overhead bars in lesson 59.
     */
    private static final BlockState IRON = Blocks.IRON_BLOCK.defaultBlockState();
    /**
     * Red glass set beside the safe lane in lessons 56 and 65, at the same x and z as the damage
     * zones placed there.
     */
    private static final BlockState HAZARD = Blocks.RED_STAINED_GLASS.defaultBlockState();

    /**
     * Column, relative to the room origin, where finaleStart places the starting checkpoint, one
     * past the two-column start lane at x 4 and 5.
     */
    private static final int CHECKPOINT_X = 6;

    /**
     * Builds a new array of new TutorialLesson objects on each call, so no caller shares them with
     * another; there are fourteen entries, lesson 52 first and 65 last.
     */
    public static TutorialLesson[] finale() {
        return new TutorialLesson[] {
                lesson52(), lesson53(), lesson54(), lesson55(),
                lesson56(), lesson57(), lesson58(), lesson59(),
                lesson60(), lesson61(), lesson62(), lesson63(),
                lesson64(), lesson65()
        };
    }

    /**
     * Shared opening for all fourteen layouts: a walk lane over x 4..5, then the checkpoint at x
     * 6, so each lesson's own blocks start at x 7 or beyond. The 4.5 and 0.5 passed to every
     * lesson fall mid-block on column 4 and on the z = 0 centre line, the first column this helper
     * lays.
     */
    private static void finaleStart(TutorialRoomContext ctx) {
        TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 5, 0, FLOOR, WALK);
        TutorialBlockHelper.placeCheckpoint(ctx, CHECKPOINT_X, 0, FLOOR);
    }

    /**
     * The integer after the difficulty, 102 here, equals the last x the layout fills. Every lesson
     * in this act keeps that match, rising by two per lesson until lesson 65 jumps to 132.
     */
    private static TutorialLesson lesson52() {
        return new TutorialLesson(
                52,
                "Lesson 52 — Title Zone",
                "Title zones display chapter names when you enter. Read the banner, then run the marathon gap.",
                "Coach Bubble",
                "&6Act VI — Chapter 52\\n&7&eTitle zones&7 mark story beats.\\n&7Walk through the title gate, then cross &cseventeen&7 void tiles.",
                "&7The title confirms you are in the right lane.",
                WorldDifficulty.HARDCORE, 102, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    TutorialBlockHelper.placeTitleZone(ctx, 8, 0, FLOOR, "Act VI — Zones", "The final stretch begins");
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 9, 20, 0, FLOOR, WALK);
                    // The jump-boost pad takes the walk block at x 21. placeEffectBlock is given
                    // only the walk position, so the next line sets FLOOR beneath it separately.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(21, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(21, 0), FLOOR);
                    // 22 through 38 is seventeen columns, the count the coach text names.
                    TutorialBlockHelper.gapRange(ctx, 22, 38, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 39, 102, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson53() {
        return new TutorialLesson(
                53,
                "Lesson 53 — Give Zone",
                "Give zones grant items when you pass through. Collect the tool, then use it on the far gap.",
                "Coach Bubble",
                "&eChapter 53\\n&7&aGive zones&7 supply gear mid-run.\\n&7Grab the jump orb, then leap &cfifteen&7 void blocks.",
                "&7Do not skip the give zone.",
                WorldDifficulty.HARDCORE, 104, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 12, 0, FLOOR, WALK);
                    // The give zone at x 13 is the only column between the walk lanes 7..12 and
                    // 14..20, so the lane runs through it; the item id and the 0.0 go to the
                    // helper as given.
                    TutorialBlockHelper.placeGiveZone(ctx, 13, 0, FLOOR, "block_effect:jumpboost_orbcommon", 0.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 14, 20, 0, FLOOR, WALK);
                    // 21 through 35 is fifteen columns, matching the fifteen blocks in the coach
                    // text.
                    TutorialBlockHelper.gapRange(ctx, 21, 35, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 36, 104, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson54() {
        return new TutorialLesson(
                54,
                "Lesson 54 — Clear Zone",
                "Clear zones strip effects. Remove unwanted buffs before a precision jump.",
                "Coach Bubble",
                "&eChapter 54\\n&7&fClear zones&7 reset your effects.\\n&7Sprint through slowness, clear, then cross &csixteen&7 void tiles.",
                "&7Clear before you jump — not after.",
                WorldDifficulty.HARDCORE, 106, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // Eight slowness pads fill x 7..14, each with FLOOR set below it in the same
                    // iteration, right before the clear zones.
                    for (int x = 7; x <= 14; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SLOWNESS_BLOCK.get(), 2, 8.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // Two consecutive clear zones at x 15 and 16 follow directly after the last
                    // slowness pad at 14.
                    TutorialBlockHelper.placeClearZone(ctx, 15, 0, FLOOR);
                    TutorialBlockHelper.placeClearZone(ctx, 16, 0, FLOOR);
                    // The give zone at 17 hands out the speed orb id, and the specific clear zone
                    // at 18 is given that same id, so the grant and the targeted removal sit one
                    // column apart.
                    TutorialBlockHelper.placeGiveZone(ctx, 17, 0, FLOOR, "block_effect:speedorbcommon", 0.0);
                    TutorialBlockHelper.placeSpecificClearZone(ctx, 18, 0, FLOOR, "block_effect:speedorbcommon");
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 19, 22, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(23, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(23, 0), FLOOR);
                    TutorialBlockHelper.gapRange(ctx, 24, 41, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 40, 106, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson55() {
        return new TutorialLesson(
                55,
                "Lesson 55 — Coin Blocks",
                "Coin blocks award currency when collected. Gather bronze and silver, then face the canyon.",
                "Coach Bubble",
                "&eChapter 55\\n&7&6Coin blocks&7 fund your market runs.\\n&7Collect every coin, then vault &ceighteen&7 void tiles.",
                "&7Coins are optional — the jump is not.",
                WorldDifficulty.HARDCORE, 108, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // x steps by 3 from 7, so the loop runs 8 times (x = 7, 10, ..., 28) and
                    // places 16 coins: bronze at x and silver at x + 1, with the last pair at 28
                    // and 29.
                    for (int x = 7; x <= 29; x += 3) {
                        TutorialBlockHelper.placeCoinBlock(ctx, x, 0, FLOOR, BlockEffectModBlocks.BRONZE_COIN_BLOCK.get());
                        TutorialBlockHelper.placeCoinBlock(ctx, x + 1, 0, FLOOR, BlockEffectModBlocks.SILVER_COIN_BLOCK.get());
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 31, 36, 0, FLOOR, WALK);
                    // A speed block at x 37 precedes this gap instead of a jump boost; its FLOOR
                    // is set on the next line.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(37, 0), BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(37, 0), FLOOR);
                    // 38 through 55 is eighteen columns, the count in the coach text.
                    TutorialBlockHelper.gapRange(ctx, 38, 55, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 56, 108, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson56() {
        return new TutorialLesson(
                56,
                "Lesson 56 — Damage Zone",
                "Damage zones hurt you inside. Stay on the narrow safe lane between the red glass.",
                "Coach Bubble",
                "&eChapter 56\\n&7&cDamage zones&7 drain health.\\n&7Thread the safe path, then cross &cseventeen&7 void blocks.",
                "&7Never step on the red glass.",
                WorldDifficulty.HARDCORE, 110, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // Each of the 26 iterations (x 7..32) builds one cross-section: red glass at
                    // walk height on z = 1 and z = -1, damage zones at those same x and z, and a
                    // one-column safe lane at z = 0 via lineWalkXWithFloor(x, x).
                    for (int x = 7; x <= 32; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 1), HAZARD);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, -1), HAZARD);
                        TutorialBlockHelper.placeDamageZone(ctx, x, 1, FLOOR, 3.0);
                        TutorialBlockHelper.placeDamageZone(ctx, x, -1, FLOOR, 3.0);
                        TutorialBlockHelper.lineWalkXWithFloor(ctx, x, x, 0, FLOOR, WALK);
                    }
                    // 33 through 49 is seventeen columns, starting right after the last hazard
                    // column at 32.
                    TutorialBlockHelper.gapRange(ctx, 33, 49, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 50, 110, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson57() {
        return new TutorialLesson(
                57,
                "Lesson 57 — Checkpoint Flag",
                "Checkpoint flags place remote checkpoints. Take the flag, set it before the mega gap.",
                "Coach Bubble",
                "&eChapter 57\\n&7&echeckpoint flags&7 save you far away.\\n&7Place your flag, then cross &cnineteen&7 void tiles.",
                "&7Right-click to plant the flag before the jump.",
                WorldDifficulty.HARDCORE, 112, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // The chest sits beside the lane at x 7, z = 1, and holds a single checkpoint
                    // flag, since the one-argument ItemStack constructor makes a stack of one.
                    TutorialBlockHelper.placeSupplyChest(ctx, 7, 1, FLOOR, new ItemStack(BlockEffectNewContent.CHECKPOINT_FLAG.get()));
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 8, 24, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(25, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(25, 0), FLOOR);
                    // 26 through 44 is nineteen columns, matching the coach text.
                    TutorialBlockHelper.gapRange(ctx, 26, 44, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 45, 112, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson58() {
        return new TutorialLesson(
                58,
                "Lesson 58 — Magnet",
                "Magnets pull you toward iron blocks. Swing across the iron pillars over the void.",
                "Coach Bubble",
                "&eChapter 58\\n&7&7Magnets&7 love iron.\\n&7Take the magnet, grapple the iron towers, cross &ceighteen&7 void tiles.",
                "&7Aim for the iron — not the void.",
                WorldDifficulty.HARDCORE, 114, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // Unlike lessons 57 and 59, the chest here is on the z = -1 side.
                    TutorialBlockHelper.placeSupplyChest(ctx, 7, -1, FLOOR, new ItemStack(BlockEffectNewContent.MAGNET.get()));
                    // The tower x positions are eight apart, and each tower is followed by a
                    // three-column void run, so the five towers give fifteen void columns between
                    // x 13 and 47.
                    int[] towers = {12, 20, 28, 36, 44};
                    for (int tower : towers) {
                        // dy 0..4 stacks five iron blocks from walk height up, at z = 0 on the
                        // lane's own line.
                        for (int dy = 0; dy <= 4; dy++) {
                            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(tower, dy, 0), IRON);
                        }
                        // For tower 12 this covers x 13..15; for the last tower, 44, it covers
                        // 45..47.
                        TutorialBlockHelper.gapRange(ctx, tower + 1, tower + 3, 0);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 50, 114, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson59() {
        return new TutorialLesson(
                59,
                "Lesson 59 — Grappling Hook",
                "The grappling hook crosses impossible gaps. Shoot, swing, and reach the far platform.",
                "Coach Bubble",
                "&eChapter 59\\n&7&3Grappling hook&7 spans the abyss.\\n&7Take the hook from supply, then cross &ctwenty&7 void blocks.",
                "&7Hook iron or stone — then reel in.",
                WorldDifficulty.HARDCORE, 116, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // The hook comes from a chest at x 7, z = 1, the same spot as lesson 57's
                    // flag.
                    TutorialBlockHelper.placeSupplyChest(ctx, 7, 1, FLOOR, new ItemStack(BlockEffectNewContent.GRAPPLING_HOOK.get()));
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 8, 18, 0, FLOOR, WALK);
                    // An iron bar at y 3 over x 19..22, starting right where the approach lane
                    // ends at 18 and ending before the void opens at 23.
                    for (int x = 19; x <= 22; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), IRON);
                    }
                    // 23 through 42 is twenty columns.
                    TutorialBlockHelper.gapRange(ctx, 23, 42, 0);
                    // The far bar sits one block higher, at y 4, over x 43..46, just before the
                    // landing lane starts at 47.
                    for (int x = 43; x <= 46; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), IRON);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 47, 116, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson60() {
        return new TutorialLesson(
                60,
                "Lesson 60 — Vertigo",
                "Vertigo warps your sense of balance. Cross the disorienting lane before the long void.",
                "Coach Bubble",
                "&dAct VII — Chapter 60\\n&7&5Vertigo&7 shakes your view.\\n&7Survive the effect strip, then leap &cseventeen&7 tiles.",
                "&7Focus on the platform edge, not the sky.",
                WorldDifficulty.HARDCORE, 118, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // The vertigo run covers x 7 to 26; the effect name, the 1 and the 18.0 go to
                    // the helper as given.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 26, 0, FLOOR, "vertigo", 1, 18.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 27, 30, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(31, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(31, 0), FLOOR);
                    // 32 through 48 is seventeen columns.
                    TutorialBlockHelper.gapRange(ctx, 32, 48, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 49, 118, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson61() {
        return new TutorialLesson(
                61,
                "Lesson 61 — Hiccup",
                "Hiccup disrupts your rhythm. Push through the jerky movement and the wide canyon.",
                "Coach Bubble",
                "&eChapter 61\\n&7&dhiccup&7 interrupts movement.\\n&7Cross the hiccup lane, then clear &ceighteen&7 void tiles.",
                "&7Keep sprinting through the spasms.",
                WorldDifficulty.HARDCORE, 120, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // The hiccup run covers x 7..24, followed by four plain walk columns; unlike
                    // lesson 60, no boost pad precedes this gap.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 24, 0, FLOOR, "hiccup", 2, 15.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 25, 28, 0, FLOOR, WALK);
                    // 29 through 46 is eighteen columns.
                    TutorialBlockHelper.gapRange(ctx, 29, 46, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 47, 120, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson62() {
        return new TutorialLesson(
                62,
                "Lesson 62 — Sink",
                "Sink blocks pull you downward. Escape the sinking lane before you fall off.",
                "Coach Bubble",
                "&eChapter 62\\n&7&8Sink&7 drags you down.\\n&7Sprint the sink strip, boost, then cross &cnineteen&7 void blocks.",
                "&7Do not stop on sink blocks.",
                WorldDifficulty.HARDCORE, 122, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 20, 0, FLOOR, "sink", 2, 12.0);
                    // The boost pad is set with a plain setBlock rather than placeEffectBlock, so
                    // it gets no extra arguments; FLOOR goes under it on the next line.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(21, 0), BlockEffectModBlocks.BOOSTPAD.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(21, 0), FLOOR);
                    // 22 through 40 is nineteen columns.
                    TutorialBlockHelper.gapRange(ctx, 22, 40, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 41, 122, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson63() {
        return new TutorialLesson(
                63,
                "Lesson 63 — Darkness",
                "Darkness blocks obscure vision. Cross the blind corridor, then the enormous gap.",
                "Coach Bubble",
                "&eChapter 63\\n&7&0Darkness&7 hides the path.\\n&7Feel the edges, then jump &ceighteen&7 void tiles.",
                "&7Memorize the stone rhythm before you jump.",
                WorldDifficulty.HARDCORE, 124, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // Twenty-two darkness pads over x 7..28, each with FLOOR below, in the same
                    // pad-then-floor order as lesson 54's slowness strip.
                    for (int x = 7; x <= 28; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.DARKNESS_BLOCK.get(), 2, 12.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 29, 32, 0, FLOOR, WALK);
                    // 33 through 50 is eighteen columns.
                    TutorialBlockHelper.gapRange(ctx, 33, 50, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 51, 124, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson64() {
        return new TutorialLesson(
                64,
                "Lesson 64 — Fifth Person",
                "Fifth-person camera pushes you even farther from your body. Navigate, then attempt the final void.",
                "Coach Bubble",
                "&eChapter 64\\n&7&5Fifth person&7 is extreme camera chaos.\\n&7Cross the lane, then vault &ctwenty&7 void tiles.",
                "&7Trust muscle memory over your eyes.",
                WorldDifficulty.HARDCORE, 126, 0, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // Same shape as lesson 60: an effect run, four walk columns at 25..28, a
                    // jump-boost pad at 29, then the void.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 24, 0, FLOOR, "fifth_person", 1, 20.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 25, 28, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(29, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(29, 0), FLOOR);
                    // 30 through 49 is twenty columns.
                    TutorialBlockHelper.gapRange(ctx, 30, 49, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 50, 126, 0, FLOOR, WALK);
                });
    }

    /**
     * The only lesson here with WorldDifficulty.SPECIAL and a nonzero second integer. That
     * integer, 6, equals the y of the finish platform's walk row, and the first integer, 132, is
     * that platform's last x.
     */
    private static TutorialLesson lesson65() {
        return new TutorialLesson(
                65,
                "Lesson 65 — Campaign Finale",
                "The ultimate exam: zones, items, chaos effects, and every parkour tool you have learned.",
                "Headmaster",
                "&e&lCampaign Finale\\n&751 lessons of mastery.\\n&7The longest run in the academy — one checkpoint at the start.\\n&aYou know everything.",
                "&7Section by section. This is your graduation.",
                WorldDifficulty.SPECIAL, 132, 6, 0, 4.5, 0.5,
                ctx -> {
                    finaleStart(ctx);
                    // Zone gauntlet
                    TutorialBlockHelper.placeTitleZone(ctx, 7, 0, FLOOR, "Final Exam", "Good luck, graduate");
                    // The grappling hook id is handed out at x 8, right after the title zone at 7.
                    TutorialBlockHelper.placeGiveZone(ctx, 8, 0, FLOOR, "block_effect:grappling_hook", 0.0);
                    TutorialBlockHelper.placeClearZone(ctx, 10, 0, FLOOR);
                    TutorialBlockHelper.placeSpecificClearZone(ctx, 11, 0, FLOOR, "block_effect:speedorbcommon");
                    // Coins
                    for (int x = 11; x <= 14; x++) {
                        // Gold coins over x 11..14, in place of the bronze and silver used in
                        // lesson 55.
                        TutorialBlockHelper.placeCoinBlock(ctx, x, 0, FLOOR, BlockEffectModBlocks.GOLD_COIN_BLOCK.get());
                    }
                    // Hazard precision
                    for (int x = 15; x <= 22; x++) {
                        // Only the z = 1 side gets glass and damage zones here, over eight columns
                        // x 15..22, with 2.0 passed where lesson 56 passed 3.0.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 1), HAZARD);
                        TutorialBlockHelper.placeDamageZone(ctx, x, 1, FLOOR, 2.0);
                        TutorialBlockHelper.lineWalkXWithFloor(ctx, x, x, 0, FLOOR, WALK);
                    }
                    // Custom effects
                    TutorialBlockHelper.placeBrittle(ctx, 24, 0, FLOOR, 1.0);
                    TutorialBlockHelper.placeBlink(ctx, 25, 0, FLOOR, 1.0);
                    // placeGhost receives WALK in addition to FLOOR; placeBrittle and placeBlink
                    // beside it take 1.0 instead.
                    TutorialBlockHelper.placeGhost(ctx, 26, 0, FLOOR, WALK);
                    // Mega gap
                    TutorialBlockHelper.gapRange(ctx, 27, 44, 0);
                    // Movers
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 45, 50, 0, FLOOR, "rewind", 1, 20.0);
                    // The moving platform sits at x 51, between the rewind run ending at 50 and
                    // the void starting at 52; its other numeric arguments go to the helper as
                    // given.
                    TutorialBlockHelper.placeMovingPlatform(ctx, 51, 0, 0, 10.0, 1, 0, 0, 16);
                    // 52 through 68 is seventeen columns.
                    TutorialBlockHelper.gapRange(ctx, 52, 68, 0);
                    // Vertical-ish finish via surge on high tower
                    TutorialBlockHelper.placeCustomEffect(ctx, 69, 0, FLOOR, "flipped_gravity", 1, 12.0);
                    // This loop uses ctx.at rather than floor or walk. Since y 0 is walk height,
                    // FLOOR sits at walk level and WALK sits four blocks above it, across nine
                    // columns x 70..78.
                    for (int x = 70; x <= 78; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), WALK);
                    }
                    // The surge pad at (85, 6) goes over the walk block set there first.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(85, 6, 0), WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(85, 6, 0), BlockEffectModBlocks.SURGEBLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(86, 6, 0), WALK);
                    // 88 through 108 is twenty-one columns, the widest single void run in this
                    // act.
                    TutorialBlockHelper.gapRange(ctx, 88, 108, 0);
                    // Finish platform
                    for (int x = 109; x <= 132; x++) {
                        // Twenty-four columns, x 109..132, with FLOOR at walk height and WALK at y
                        // 6, the same height as the surge block and walk block at 85 and 86.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 6, 0), WALK);
                    }
                });
    }
}
