/*
 * Builds the tutorial lessons numbered 21 to 30. Each lesson is a TutorialLesson that carries its
 * texts, a WorldDifficulty and a lambda that lays out a straight course along x in a
 * TutorialRoomContext, using TutorialBlockHelper. thirdTen collects them in order. Every layout
 * lambda first calls act3Start, which lays x=4–5 and a checkpoint at x=6, so each course's own
 * segments start at x=7 and follow one another without breaks. The segments mix effect-block
 * lanes, void gaps (gapRange, gapFall or gapWithFallBlock) and plain walk runways, all built from
 * the shared BlockState constants.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Lessons 21–30: size, weight, and survival effects. */
public final class TutorialLessonsAct3 {
    /**
     * Holds only static factories, so no instance is ever created.
     */
    private TutorialLessonsAct3() {}

    /**
     * Placed under walk tiles and as the lower row of raised sections; lesson 28 uses LAVA_DECOR
     * there instead on its magma lane.
     */
    private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
    private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();
    /**
     * Used only as the roof row at at(x, 1, 0) over the tunnels in lessons 21 and 30.
     */
    private static final BlockState CEILING = Blocks.POLISHED_DEEPSLATE.defaultBlockState();
    /**
     * Floor under the fire-resistance lane and the speed tile of lesson 28, x=7–21.
     */
    private static final BlockState LAVA_DECOR = Blocks.ORANGE_TERRACOTTA.defaultBlockState();
    /**
     * Side walls at z=+1 and z=-1 along the lesson 27 corridor.
     */
    private static final BlockState DARK_WALL = Blocks.BLACK_CONCRETE.defaultBlockState();

    /**
     * Every lesson's own segments begin at x=7, right after this checkpoint, so moving it shifts
     * where each layout must start.
     */
    private static final int CHECKPOINT_X = 6;

    /**
     * Creates fresh lessons on each call. The array order comes from the order of the calls, which
     * matches the lesson numbers 21 to 30.
     */
    public static TutorialLesson[] thirdTen() {
        return new TutorialLesson[] {
                lesson21(), lesson22(), lesson23(), lesson24(), lesson25(),
                lesson26(), lesson27(), lesson28(), lesson29(), lesson30(),
        };
    }

    /**
     * Shared opening for all ten layouts: a two-tile walk at x=4–5, then the checkpoint on FLOOR
     * at x=6.
     */
    private static void act3Start(TutorialRoomContext ctx) {
        TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 5, 0, FLOOR, WALK);
        TutorialBlockHelper.placeCheckpoint(ctx, CHECKPOINT_X, 0, FLOOR);
    }

    /**
     * The 64 passed after the difficulty equals the last x of the finish walk. Every lesson here
     * shows the same match between that value and its course end, so changing a layout's length
     * without that value breaks the correspondence.
     */
    private static TutorialLesson lesson21() {
        return new TutorialLesson(
                21,
                "Lesson 21 — Miniaturization",
                "Shrink to slip through a one-block crawl space. Stay small until you are clear.",
                "Coach Bubble",
                "&bAct III — Chapter 21\\n&7&3Miniaturization&7 makes you tiny.\\n&7Cross the eight-tile void, then duck the ceiling tunnel.",
                "&7Touch the shrink block before the low passage.",
                WorldDifficulty.EXPERT,
                64, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    // 7–11: runway to shrink before eight-tile void
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 11, 0, FLOOR, WALK);
                    // Shrink at x=12 and jump boost at x=13 are the last two solid tiles before
                    // the void, so both are crossed on the run-up. The shrink block is set
                    // directly, while the jump boost goes through placeEffectBlock with its two
                    // numeric arguments.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(12, 0), BlockEffectModBlocks.MINIATURIZATIONBLOCK.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(12, 0), FLOOR);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(13, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(13, 0), FLOOR);
                    // 14–21: eight-block void
                    TutorialBlockHelper.gapRange(ctx, 14, 21, 0);
                    // 22–28: ceiling tunnel
                    for (int x = 22; x <= 28; x++) {
                        // Each tunnel column pairs a floor with a CEILING block at at(x, 1, 0); no
                        // walk tile is placed on x=22–28.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 1, 0), CEILING);
                    }
                    // 29–64: long walk finish
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 29, 64, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: runway x=7–12, expansion at 13, jump boost at 14, then a nine-tile void and a raised
     * platform.
     */
    private static TutorialLesson lesson22() {
        return new TutorialLesson(
                22,
                "Lesson 22 — Expansion",
                "Grow taller to reach ledges you cannot touch at normal size.",
                "Coach Bubble",
                "&eChapter 22\\n&7&dExpansion&7 adds height.\\n&7Sprint the runway, grow, then climb to the sky lane.",
                "&7Expand before the nine-block canyon.",
                WorldDifficulty.EXPERT,
                66, 4, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 12, 0, FLOOR, WALK);
                    // The void 15–23 inclusive is nine tiles, matching the intro text.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(13, 0), BlockEffectModBlocks.EXPANSION_BLOCK.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(13, 0), FLOOR);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(14, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(14, 0), FLOOR);
                    TutorialBlockHelper.gapRange(ctx, 15, 23, 0);
                    // High sky platform x=24–66
                    for (int x = 24; x <= 66; x++) {
                        // The platform uses at() instead of floor()/walk(): row y=0 gets FLOOR and
                        // row y=4 gets WALK for x=24–66. The 66 and the 4 passed to the
                        // constructor equal these last x and height values.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), WALK);
                    }
                });
    }

    /**
     * Layout: six light pads, jump boost, a ten-tile void, four more light pads, a five-tile void,
     * then the finish walk to x=68.
     */
    private static TutorialLesson lesson23() {
        return new TutorialLesson(
                23,
                "Lesson 23 — Light",
                "Light blocks make you floatier. Use them to coast across enormous gaps.",
                "Coach Bubble",
                "&eChapter 23\\n&7&fLight&7 reduces your weight.\\n&7Chain light pads, then glide over ten void tiles.",
                "&7Never jump without light active.",
                WorldDifficulty.EXPERT,
                68, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    // Six light pads, x=7–12, each using 2 and 10.0, lead into the jump boost at
                    // x=13.
                    for (int x = 7; x <= 12; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.LIGHTBLOCK.get(), 2, 10.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(13, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(13, 0), FLOOR);
                    // Ten void tiles, 14 to 23 inclusive.
                    TutorialBlockHelper.gapRange(ctx, 14, 23, 0);
                    // The second set of four light pads, x=24–27, uses 8.0 instead of 10.0 and
                    // feeds the five-tile gap at x=28–32.
                    for (int x = 24; x <= 27; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.LIGHTBLOCK.get(), 2, 8.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.gapRange(ctx, 28, 32, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 33, 68, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: runway, six heavy tiles, alternating stepping stones, a six-tile void, then the
     * finish walk to x=66.
     */
    private static TutorialLesson lesson24() {
        return new TutorialLesson(
                24,
                "Lesson 24 — Heavy",
                "Heavy blocks weigh you down. Plan shorter hops and precise landings.",
                "Coach Bubble",
                "&eChapter 24\\n&7&8Heavy&7 blocks punish over-jumping.\\n&7Cross narrow stones across an eight-tile pit.",
                "&7Take small hops — sprinting is dangerous.",
                WorldDifficulty.EXPERT,
                66, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 10, 0, FLOOR, WALK);
                    // Six heavy tiles, x=11–16, sit directly before the stepping stones.
                    for (int x = 11; x <= 16; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.HEAVYBLOCK.get(), 2, 10.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // Precision stones over 17–22
                    TutorialBlockHelper.gapFall(ctx, 17, 0);
                    // Stones at 18, 20 and 22 alternate with single gapFall tiles at 17, 19 and
                    // 21, so each hop crosses exactly one empty tile.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(18, 0), WALK);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(18, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 19, 0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(20, 0), WALK);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(20, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 21, 0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(22, 0), WALK);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(22, 0), FLOOR);
                    // Six void tiles, x=23–28, come after the last stone and before the finish
                    // walk from x=29 to 66.
                    TutorialBlockHelper.gapRange(ctx, 23, 28, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 29, 66, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: five resistance tiles, a short runway, nine fall-block gaps, a speed tile, then the
     * finish walk to x=70.
     */
    private static TutorialLesson lesson25() {
        return new TutorialLesson(
                25,
                "Lesson 25 — Resistance",
                "Resistance blocks soften impacts. Use them before fall-block canyons.",
                "Coach Bubble",
                "&eChapter 25\\n&7&9Resistance&7 shields you from bumps.\\n&7Grab resistance, then survive the guarded nine-tile void.",
                "&7Checkpoint again mentally after every fall block.",
                WorldDifficulty.MASTER,
                70, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    // Five resistance tiles, x=7–11, each using 2 and 12.0.
                    for (int x = 7; x <= 11; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.RESISTANCEBLOCK.get(), 2, 12.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 12, 14, 0, FLOOR, WALK);
                    // Nine gapWithFallBlock tiles, x=15 through 23, make up the nine-tile void
                    // named in the intro text. They are called one by one in rising x, as a loop
                    // over 15..23 would.
                    TutorialBlockHelper.gapWithFallBlock(ctx, 15, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 16, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 17, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 18, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 19, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 20, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 21, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 22, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 23, 0);
                    // The speed block at x=24 is the first solid tile after the void.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(24, 0),
                            BlockEffectModBlocks.SPEEDBLOCK.get(), 2, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(24, 0), FLOOR);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 25, 70, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: ten regeneration tiles, four health boost tiles, jump boost, a ten-tile void, then
     * the finish walk to x=72.
     */
    private static TutorialLesson lesson26() {
        return new TutorialLesson(
                26,
                "Lesson 26 — Recovery",
                "Regeneration and health boost keep you alive. Recover, then face the brutal gap.",
                "Coach Bubble",
                "&eChapter 26\\n&7&cRegeneration&7 and &4health boost&7 heal you.\\n&7Stock up on the recovery lane, then cross ten void tiles.",
                "&7Do not leave the green zone until you are ready.",
                WorldDifficulty.MASTER,
                72, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    // Regeneration covers x=7–16 (ten tiles) and health boost x=17–20 (four), both
                    // using 2 and 12.0.
                    for (int x = 7; x <= 16; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.REGENERATIONBLOCK.get(), 2, 12.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    for (int x = 17; x <= 20; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.HEALTH_BOOSTBLOCK.get(), 2, 12.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // Jump boost with 3 and 10.0 at x=21 sits directly before the ten void tiles
                    // 22–31.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(21, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(21, 0), FLOOR);
                    TutorialBlockHelper.gapRange(ctx, 22, 31, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 32, 72, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: runway, an eighteen-column walled corridor, an eight-tile void, then the finish walk
     * to x=68.
     */
    private static TutorialLesson lesson27() {
        return new TutorialLesson(
                27,
                "Lesson 27 — Night Vision",
                "See in the dark corridor. Night vision blocks reveal the path through black walls.",
                "Coach Bubble",
                "&eChapter 27\\n&7&1Night vision&7 pierces darkness.\\n&7Enter the tunnel, then leap the eight-tile void beyond.",
                "&7Stay on the glowing stones in the dark.",
                WorldDifficulty.MASTER,
                68, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 10, 0, FLOOR, WALK);
                    // Corridor x=11–28: each column gets a night-vision walk tile, a floor and
                    // DARK_WALL on both sides through at(x, 0, 1) and at(x, 0, -1).
                    for (int x = 11; x <= 28; x++) {
                        // This is the only placeEffectBlock in the file that uses 1 and 15.0.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.NIGHT_VISIONBLOCK.get(), 1, 15.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 1), DARK_WALL);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, -1), DARK_WALL);
                    }
                    // Eight void tiles, 29 to 36 inclusive.
                    TutorialBlockHelper.gapRange(ctx, 29, 36, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 37, 68, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: a fourteen-tile orange lane of fire-resistance blocks, a speed tile, a nine-tile
     * void, then the finish walk to x=70.
     */
    private static TutorialLesson lesson28() {
        return new TutorialLesson(
                28,
                "Lesson 28 — Fire Resistance",
                "Fire resistance blocks protect you on the magma runway. Do not hesitate on the heated path.",
                "Coach Bubble",
                "&eChapter 28\\n&7&6Fire resistance&7 blocks heat damage.\\n&7Sprint the magma lane, then vault a nine-block chasm.",
                "&7Keep fire resist active through the orange floor.",
                WorldDifficulty.MASTER,
                70, 0, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    // For each x from 7 to 20 the floor is set before the effect block; the two
                    // calls write different positions.
                    for (int x = 7; x <= 20; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), LAVA_DECOR);
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0),
                                BlockEffectModBlocks.FIRE_RESISTANCEBLOCK.get(), 2, 12.0);
                    }
                    // The speed tile at x=21 also gets LAVA_DECOR below it, so the orange floor
                    // runs x=7–21, ahead of the nine-tile void 22–30.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(21, 0),
                            BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(21, 0), LAVA_DECOR);
                    TutorialBlockHelper.gapRange(ctx, 22, 30, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 31, 70, 0, FLOOR, WALK);
                });
    }

    /**
     * Layout: runway x=7–10, then eight raised islands at height 5 with void between them. The 74
     * and 5 passed to the constructor equal the last island's start and the island height.
     */
    private static TutorialLesson lesson29() {
        return new TutorialLesson(
                29,
                "Lesson 29 — Flight",
                "Flight blocks grant brief aerial movement. Chain them across floating islands in the sky.",
                "Coach Bubble",
                "&eChapter 29\\n&7&bFlight&7 lifts you off the ground.\\n&7Hop island to island — the void between is unforgiving.",
                "&7Move forward while flight is active.",
                WorldDifficulty.MASTER,
                74, 5, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 10, 0, FLOOR, WALK);
                    // Floating islands above void
                    int[] islands = {12, 21, 30, 39, 48, 57, 66, 74};
                    // Island starts are 9 apart and each island is 4 wide (island to island+3).
                    // For example, the island at 12 covers 12–15 and leaves 16–20, five tiles,
                    // empty before 21. The last island, at 74, reaches x=77, and x=11 stays empty
                    // between the runway and the first island.
                    for (int island : islands) {
                        for (int dx = 0; dx <= 3; dx++) {
                            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 0, 0), FLOOR);
                        }
                        // This WALK row must be laid before the flight block, because both write
                        // at(island, 5, 0); reversing the order would leave WALK on the first
                        // tile.
                        for (int dx = 0; dx <= 3; dx++) {
                            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 5, 0), WALK);
                        }
                        // The flight block takes the island's first walking tile.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(island, 5, 0),
                                BlockEffectModBlocks.FLIGHTBLOCK.get(), 2, 12.0);
                    }
                });
    }

    /**
     * Layout: shrink, tunnel, expansion, a raised runway, light then heavy lanes, a recovery walk
     * and flight islands. The 86 and 5 passed to the constructor equal the last island's start and
     * the island height.
     */
    private static TutorialLesson lesson30() {
        return new TutorialLesson(
                30,
                "Lesson 30 — Act III Exam",
                "Final exam for Act III: shrink, grow, light, heavy, recovery, and flight in one run.",
                "Headmaster",
                "&b&lAct III Final\\n&7Size, weight, and survival effects together.\\n&7The longest campaign exam yet — checkpoint saved at the start.\\n&aThirty lessons mastered.",
                "&7Read each section before you commit.",
                WorldDifficulty.MASTER,
                86, 5, 0, 4.5, 0.5,
                ctx -> {
                    act3Start(ctx);
                    // 7–14: shrink + void
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(7, 0), BlockEffectModBlocks.MINIATURIZATIONBLOCK.get());
                    // Shrink sits on x=7, the first tile after the checkpoint, with no runway
                    // before it. A seven-tile void follows at x=8–14.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(7, 0), FLOOR);
                    TutorialBlockHelper.gapRange(ctx, 8, 14, 0);
                    // 15–18: tunnel
                    for (int x = 15; x <= 18; x++) {
                        // Four tunnel columns, x=15–18, each with a CEILING row at at(x, 1, 0).
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 1, 0), CEILING);
                    }
                    // Expansion at x=19 comes right before the eight void tiles 20–27.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(19, 0), BlockEffectModBlocks.EXPANSION_BLOCK.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(19, 0), FLOOR);
                    TutorialBlockHelper.gapRange(ctx, 20, 27, 0);
                    // 28–38 sky runway
                    for (int x = 28; x <= 38; x++) {
                        // The raised runway for x=28–38 uses the same y=0 FLOOR and y=4 WALK rows
                        // as lesson 22.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), WALK);
                    }
                    // 39–46 light then heavy section
                    for (int x = 39; x <= 42; x++) {
                        // Light pads x=39–42 use 8.0 and heavy tiles x=43–46 use 6.0, so the
                        // weight switches with no gap between them.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.LIGHTBLOCK.get(), 2, 8.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    for (int x = 43; x <= 46; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.HEAVYBLOCK.get(), 2, 6.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // Eight void tiles, 47 to 54 inclusive, lie between the heavy lane and the
                    // recovery walk.
                    TutorialBlockHelper.gapRange(ctx, 47, 54, 0);
                    // 55–60 recovery walk
                    for (int x = 55; x <= 60; x++) {
                        // Six regeneration tiles, x=55–60, each using 2 and 10.0.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.REGENERATIONBLOCK.get(), 2, 10.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // 62–88 flight islands
                    int[] islands = {62, 70, 78, 86};
                    // This floor row at at(x, 0, 0) runs from 55 to 86. It repeats the floor
                    // already placed under the recovery tiles and continues under x=61 and under
                    // every island start up to 86.
                    for (int x = 55; x <= 86; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                    }
                    for (int island : islands) {
                        // Each island is three tiles at height 5: the flight block at island, with
                        // WALK at island+1 and island+2. The starts 62, 70, 78 and 86 leave
                        // five-tile gaps, for example 65–69, and the last island reaches x=88. The
                        // WALK loop starts at dx=1, so it never overwrites the flight block placed
                        // first.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(island, 5, 0),
                                BlockEffectModBlocks.FLIGHTBLOCK.get(), 2, 10.0);
                        for (int dx = 1; dx <= 2; dx++) {
                            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 5, 0), WALK);
                        }
                    }
                });
    }
}
