/*
 * Defines the ten Act IV tutorial lessons. Each one pairs its numbered title, dialogue text and
 * difficulty with a builder lambda that lays a straight course along the X axis at z = 0 through
 * TutorialBlockHelper. Every builder first calls act4Start, so each course begins at x = 7, right
 * after the shared entry walk and checkpoint. Each builder then alternates effect runs, single
 * effect or boost tiles and void gaps as adjacent inclusive ranges. Each builder ends on a walkway
 * whose last x equals the integer passed just after the difficulty.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Act IV — Chapters 31–40: custom blockeffect parkour mechanics.
 */
public final class TutorialLessonsAct4 {
    /**
     * Support block laid under walkway tiles, effect blocks and boost tiles; also the floor block
     * handed to most custom-effect placements.
     */
    private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
    /**
     * Surface block of plain walkway stretches, placed on top of FLOOR by lineWalkXWithFloor.
     */
    private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();
    /**
     * Alternate floor block used only under scrambled tiles, so the scramble zone shows as the
     * purple lane that the lesson 35 dialogue names.
     */
    private static final BlockState LANE = Blocks.PURPLE_CONCRETE.defaultBlockState();

    /**
     * The checkpoint sits one column past the entry walk at x 4 to 5, which is why every course
     * section starts at x = 7.
     */
    private static final int CHECKPOINT_X = 6;

    /**
     * Holds only static builders, so it is never instantiated.
     */
    private TutorialLessonsAct4() {
    }

    /**
     * Builds a fresh array on each call with the lessons in chapter order 31 through 40. Only the
     * lesson objects are created here; their block-laying lambdas run later, when a room is built.
     */
    public static TutorialLesson[] fourthTen() {
        return new TutorialLesson[]{
                lesson31(),
                lesson32(),
                lesson33(),
                lesson34(),
                lesson35(),
                lesson36(),
                lesson37(),
                lesson38(),
                lesson39(),
                lesson40()
        };
    }

    /**
     * Shared opening for every Act IV room: a two-tile walkway at x 4 and 5, then the checkpoint
     * at CHECKPOINT_X. Each builder calls this first so its own layout can start at x = 7.
     */
    private static void act4Start(TutorialRoomContext ctx) {
        TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 5, 0, FLOOR, WALK);
        TutorialBlockHelper.placeCheckpoint(ctx, CHECKPOINT_X, 0, FLOOR);
    }

    /**
     * The double backslash in the dialogue strings leaves a literal backslash followed by n in the
     * text rather than a Java newline; the same holds in every lesson below.
     */
    private static TutorialLesson lesson31() {
        return new TutorialLesson(
                31,
                "Lesson 31 — Preview",
                "Preview shows where you will land. Study the ghost path, then commit to the jump.",
                "Coach Bubble",
                "&5Act IV — Chapter 31\\n&7&dPreview&7 reveals your landing spot.\\n&7Walk the preview lane, plan the leap, then cross twelve void tiles.",
                "&7Do not jump until you have seen the preview.",
                WorldDifficulty.MASTER,
                78,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Preview run over x 7 to 14, eight tiles, directly after the checkpoint.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 14, 0, FLOOR, "preview", 1, 15.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 15, 18, 0, FLOOR, WALK);
                    // The jump boost sits on the walk layer and only that one position, so the
                    // next line sets the floor block beneath it separately.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(19, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(19, 0), FLOOR);
                    // Void from x 20 to 31 is twelve columns, the count the dialogue promises.
                    // Landing starts at x 32.
                    TutorialBlockHelper.gapRange(ctx, 20, 31, 0);
                    // The closing walkway runs to x 78, the same value as the lesson's length
                    // argument above.
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 32, 78, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson32() {
        return new TutorialLesson(
                32,
                "Lesson 32 — Echo",
                "Echo repeats your movement on a delay. Time your inputs twice — once now, once for the echo.",
                "Coach Bubble",
                "&eChapter 32\\n&7&3Echo&7 mirrors you late.\\n&7Cross the echo strip, then survive the eleven-tile canyon.",
                "&7Pause on the pad if your echo misses the ledge.",
                WorldDifficulty.MASTER,
                80,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Echo strip of ten tiles, x 7 to 16.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 16, 0, FLOOR, "echo", 2, 15.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 17, 20, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(21, 0),
                            BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(21, 0), FLOOR);
                    // x 22 through 32 is the eleven-tile canyon from the dialogue, launched from
                    // the speed block at x 21.
                    TutorialBlockHelper.gapRange(ctx, 22, 32, 0);
                    // A second, shorter echo run at x 33 to 36 forms the landing after the canyon,
                    // so the player lands straight onto an effect.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 33, 36, 0, FLOOR, "echo", 1, 12.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 37, 80, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson33() {
        return new TutorialLesson(
                33,
                "Lesson 33 — Low Drag",
                "Low drag carries momentum farther. Sprint through the pads and ride the glide over the mega gap.",
                "Coach Bubble",
                "&eChapter 33\\n&7&bLow drag&7 keeps you moving.\\n&7Chain three drag strips, then coast across thirteen void blocks.",
                "&7Never stop sprinting before the big jump.",
                WorldDifficulty.MASTER,
                82,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Two low-drag runs abut at x 12 and 13 and differ only in their integer
                    // argument. Together they cover x 7 to 18 without a break before the jump
                    // boost at x 19.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 12, 0, FLOOR, "low_drag", 2, 12.0);
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 13, 18, 0, FLOOR, "low_drag", 3, 12.0);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(19, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(19, 0), FLOOR);
                    // Thirteen void columns, x 20 to 32, the widest gap in lessons 31 to 34.
                    TutorialBlockHelper.gapRange(ctx, 20, 32, 0);
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 33, 36, 0, FLOOR, "low_drag", 2, 10.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 37, 82, 0, FLOOR, WALK);
                }
        );
    }

    /**
     * Builds lesson 34, the first lesson that places a BOOSTPAD, again set on the walk layer with
     * FLOOR beneath.
     */
    private static TutorialLesson lesson34() {
        return new TutorialLesson(
                34,
                "Lesson 34 — Grounded",
                "Grounded blocks prevent jumping. Use boost pads and speed to cross without leaving the floor.",
                "Coach Bubble",
                "&eChapter 34\\n&7&8Grounded&7 locks you down.\\n&7Run the grounded runway, boost, then slide twelve tiles of void.",
                "&7Do not press jump on the grounded lane.",
                WorldDifficulty.MASTER,
                80,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Grounded run from x 7 to 16 leads straight into the boost pad at x 17, with
                    // no plain walkway in between.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 16, 0, FLOOR, "grounded", 2, 12.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(17, 0), BlockEffectModBlocks.BOOSTPAD.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(17, 0), FLOOR);
                    // One extra grounded tile at x 18 sits right at the edge, between the boost
                    // pad and the void.
                    TutorialBlockHelper.placeCustomEffect(ctx, 18, 0, FLOOR, "grounded", 1, 8.0);
                    // Twelve void columns, x 19 to 30.
                    TutorialBlockHelper.gapRange(ctx, 19, 30, 0);
                    // Four speed blocks at x 31 to 34 form the landing strip. Each gets its floor
                    // set inside the same iteration, as with the single effect tiles.
                    for (int x = 31; x <= 34; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0),
                                BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 8.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 35, 80, 0, FLOOR, WALK);
                }
        );
    }

    /**
     * Builds lesson 35, the first lesson ranked HARDCORE; lessons 31 to 34 use MASTER.
     */
    private static TutorialLesson lesson35() {
        return new TutorialLesson(
                35,
                "Lesson 35 — Scrambled",
                "Scrambled inverts your controls. Move carefully through the scramble zone before the long gap.",
                "Coach Bubble",
                "&eChapter 35\\n&7&dScrambled&7 flips your inputs.\\n&7Cross the purple lane slowly, then jump ten void tiles.",
                "&7Opposite direction still means forward here.",
                WorldDifficulty.HARDCORE,
                84,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Sixteen scrambled tiles, x 7 to 22, each placed singly with LANE beneath
                    // instead of FLOOR.
                    for (int x = 7; x <= 22; x++) {
                        TutorialBlockHelper.placeCustomEffect(ctx, x, 0, LANE, "scrambled", 1, 12.0);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 23, 26, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(27, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(27, 0), FLOOR);
                    // Ten void columns, x 28 to 37, cleared from the jump boost at x 27.
                    TutorialBlockHelper.gapRange(ctx, 28, 37, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 38, 84, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson36() {
        return new TutorialLesson(
                36,
                "Lesson 36 — Compelled",
                "Compelled pulls you forward. Stay centered on the forced-movement bridge.",
                "Coach Bubble",
                "&eChapter 36\\n&7&5Compelled&7 moves you whether you like it or not.\\n&7Ride the pull lane, then leap eleven void blocks at the end.",
                "&7Do not fight the compelled blocks.",
                WorldDifficulty.HARDCORE,
                82,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Eighteen compelled tiles, x 7 to 24. Each iteration sets FLOOR directly
                    // before placing the effect at the same column.
                    for (int x = 7; x <= 24; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                        TutorialBlockHelper.placeCustomEffect(ctx, x, 0, FLOOR, "compelled", 2, 10.0);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 25, 28, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(29, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(29, 0), FLOOR);
                    // Eleven void columns, x 30 to 40.
                    TutorialBlockHelper.gapRange(ctx, 30, 40, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 41, 82, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson37() {
        return new TutorialLesson(
                37,
                "Lesson 37 — Mob Anchor",
                "The mob anchor effect lets a mid-air jump. Cross wide voids with anchor timing.",
                "Coach Bubble",
                "&eChapter 37\\n&7&9Mob anchor&7 is not the anchor block — it is an effect.\\n&7Jump, anchor mid-air, then reach the far island.",
                "&7Use anchor between the two twelve-tile gaps.",
                WorldDifficulty.HARDCORE,
                86,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Plain runway from x 7 to 12, then a single anchor tile at x 13 at the lip of
                    // the first gap.
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 12, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeCustomEffect(ctx, 13, 0, FLOOR, "mob_anchor", 2, 12.0);
                    // First twelve-column void, x 14 to 25, with a five-tile island at x 26 to 30
                    // after it.
                    TutorialBlockHelper.gapRange(ctx, 14, 25, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 26, 30, 0, FLOOR, WALK);
                    // The second anchor tile sits at the end of the island, x 31, so one anchor
                    // precedes each gap.
                    TutorialBlockHelper.placeCustomEffect(ctx, 31, 0, FLOOR, "mob_anchor", 2, 12.0);
                    // Second twelve-column void, x 32 to 43. The far shore starts at x 44.
                    TutorialBlockHelper.gapRange(ctx, 32, 43, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 44, 86, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson38() {
        return new TutorialLesson(
                38,
                "Lesson 38 — Fall Timer",
                "Fall timer counts down while you are in the void. Cross quickly or fall blocks reset you.",
                "Coach Bubble",
                "&eChapter 38\\n&7&cFall timer&7 pressures every second.\\n&7Grab the timer, sprint, and clear twelve guarded void tiles.",
                "&7Speed is mandatory — hesitation fails the run.",
                WorldDifficulty.HARDCORE,
                88,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Fall-timer run of five tiles, x 7 to 11, with the largest duration argument
                    // among the lesson 38 placements.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 11, 0, FLOOR, "fall_timer", 1, 20.0);
                    // Four speed blocks at x 12 to 15 come between the timer tiles and the guarded
                    // gap.
                    for (int x = 12; x <= 15; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0),
                                BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 10.0);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // Each call handles one column; x 16 through 27 give the twelve guarded void
                    // tiles from the dialogue. Landing starts at x 28.
                    TutorialBlockHelper.gapWithFallBlock(ctx, 16, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 17, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 18, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 19, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 20, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 21, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 22, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 23, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 24, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 25, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 26, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 27, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 28, 88, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson39() {
        return new TutorialLesson(
                39,
                "Lesson 39 — Rewind",
                "Rewind snaps you back when the effect ends. Use it to recover from mistakes on brutal gaps.",
                "Coach Bubble",
                "&eChapter 39\\n&7&bRewind&7 reverses a bad jump.\\n&7Activate rewind, attempt the thirteen-tile void, retry if needed.",
                "&7Let rewind expire only on safe ground.",
                WorldDifficulty.HARDCORE,
                90,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    // Rewind run at x 7 to 12, with a duration argument of 25.0, higher than any
                    // other in this class.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 12, 0, FLOOR, "rewind", 1, 25.0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 13, 16, 0, FLOOR, WALK);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(17, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(17, 0), FLOOR);
                    // Thirteen void columns, x 18 to 30, ending on a one-tile rewind platform at x
                    // 31.
                    TutorialBlockHelper.gapRange(ctx, 18, 30, 0);
                    TutorialBlockHelper.placeCustomEffect(ctx, 31, 0, FLOOR, "rewind", 1, 20.0);
                    // Eleven more void columns, x 32 to 42, jumped from that lone rewind tile.
                    TutorialBlockHelper.gapRange(ctx, 32, 42, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 43, 90, 0, FLOOR, WALK);
                }
        );
    }

    private static TutorialLesson lesson40() {
        // Builds the exam lesson, the longest course at 98 and the only one spoken by a different
        // character. It repeats each effect from lessons 31 to 39 in chapter order, mostly with
        // shorter runs and smaller arguments.
        return new TutorialLesson(
                40,
                "Lesson 40 — Act IV Exam",
                "Master Act IV: preview, echo, low drag, grounded, scramble, compelled, anchor, timer, and rewind.",
                "Headmaster",
                "&5&lAct IV Final\\n&7Every custom parkour tool in one brutal run.\\n&7The longest exam in the campaign — trust your checkpoint.\\n&aForty lessons complete.",
                "&7Read each section. Rewind is your safety net.",
                WorldDifficulty.HARDCORE,
                98,
                0, 0,
                4.5, 0.5,
                ctx -> {
                    act4Start(ctx);
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 12, 0, FLOOR, "preview", 1, 12.0);
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(13, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(13, 0), FLOOR);
                    // Eleven void columns, x 14 to 24, after the preview run and jump boost.
                    TutorialBlockHelper.gapRange(ctx, 14, 24, 0);
                    // Echo at x 25 to 30 and low drag at x 31 to 34 abut, forming one ten-tile
                    // stretch before the next gap.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 25, 30, 0, FLOOR, "echo", 1, 10.0);
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 31, 34, 0, FLOOR, "low_drag", 2, 10.0);
                    // Ten void columns, x 35 to 44.
                    TutorialBlockHelper.gapRange(ctx, 35, 44, 0);
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 45, 50, 0, FLOOR, "grounded", 1, 8.0);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(51, 0), BlockEffectModBlocks.BOOSTPAD.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(51, 0), FLOOR);
                    // Nine void columns, x 52 to 60, cleared from the boost pad at x 51.
                    TutorialBlockHelper.gapRange(ctx, 52, 60, 0);
                    // Six scrambled tiles on LANE, x 61 to 66, then six compelled tiles, x 67 to
                    // 72, with no gap between them.
                    for (int x = 61; x <= 66; x++) {
                        TutorialBlockHelper.placeCustomEffect(ctx, x, 0, LANE, "scrambled", 1, 8.0);
                    }
                    for (int x = 67; x <= 72; x++) {
                        TutorialBlockHelper.placeCustomEffect(ctx, x, 0, FLOOR, "compelled", 1, 8.0);
                    }
                    // Anchor at x 73 and fall timer at x 74 are the last solid tiles before the
                    // guarded void.
                    TutorialBlockHelper.placeCustomEffect(ctx, 73, 0, FLOOR, "mob_anchor", 2, 10.0);
                    TutorialBlockHelper.placeCustomEffect(ctx, 74, 0, FLOOR, "fall_timer", 1, 15.0);
                    // Eight guarded columns, x 75 through 82, one call each.
                    TutorialBlockHelper.gapWithFallBlock(ctx, 75, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 76, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 77, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 78, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 79, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 80, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 81, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 82, 0);
                    // Four rewind tiles, x 83 to 86, form the last platform before the final gap.
                    TutorialBlockHelper.placeCustomEffectRun(ctx, 83, 86, 0, FLOOR, "rewind", 1, 20.0);
                    // Six void columns, x 87 to 92, before the closing walkway at x 93 to 98.
                    TutorialBlockHelper.gapRange(ctx, 87, 92, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 93, 98, 0, FLOOR, WALK);
                }
        );
    }
}
