/*
 * Builds the first ten tutorial lessons as TutorialLesson values. Each lesson carries a number,
 * texts, a WorldDifficulty, five numbers, and a lambda that lays out its course through
 * TutorialBlockHelper using the context it receives. firstTen is the only public entry point and
 * calls one private factory per lesson in order. Every course starts at x 4 and runs along x,
 * always with 0 as the last coordinate. Walkable blocks each get a FLOOR block placed beneath
 * them, and gap columns separate the sections.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class TutorialLessons {
    /**
     * Placed at every floor() position and at the lower coordinate of each raw at() pair. The one
     * shared BlockState is reused by all ten courses instead of being built per block.
     */
    private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
    /**
     * Plain surface between mechanic blocks. Wherever a mechanic block takes a walk position, WALK
     * is not placed there, but FLOOR still goes beneath it.
     */
    private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();

    /**
     * Private, so the class is used only through its static methods.
     */
    private TutorialLessons() {
    }

    /**
     * Returns a new array on each call and rebuilds every lesson, so callers never share an array.
     * Index i holds lesson i + 1, because each factory's first argument matches its slot (1
     * through 10).
     */
    public static TutorialLesson[] firstTen() {
        return new TutorialLesson[]{
                lesson1(),
                lesson2(),
                lesson3(),
                lesson4(),
                lesson5(),
                lesson6(),
                lesson7(),
                lesson8(),
                lesson9(),
                lesson10()
        };
    }

    private static TutorialLesson lesson1() {
        // The first two of the five numbers, 18 and 0, match the x and y of the last walk block
        // this course places. The same holds in every lesson here; lesson 8, for example, passes
        // 28 and -2 for its lower lane. The texts use & codes, and "\\n" in source is a backslash
        // followed by n, not a newline character.
        return new TutorialLesson(1, "Lesson 1 — Speed",
                "Learn the speed block. Step on it and feel the rush.",
                "Coach Bubble",
                "&eCampaign — Chapter 1\\n&7The academy begins with &bspeed&7.\\n&7Stand on the golden path, then cross the gap.",
                "&7Walk on &bspeed blocks&7 before jumping.",
                WorldDifficulty.TRIVIAL,
                18, 0, 0, 4.5, 0.5,
                ctx -> {
                    // Landing
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 6, 0, FLOOR, WALK);
                    // Speed section
                    for (int x = 7; x <= 9; x++) {
                        // Speed blocks replace WALK at x 7 to 9, so the run-up from 4 to 6 leads
                        // straight onto them. FLOOR is still set below each one by the next call.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0),
                                BlockEffectModBlocks.SPEEDBLOCK.get(), 1, 8);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 10, 11, 0, FLOOR, WALK);
                    // Small gap
                    TutorialBlockHelper.gapFall(ctx, 12, 0);
                    // Two gap columns, 12 and 13, separate the walk that ends at 11 from the
                    // landing that starts at 14.
                    TutorialBlockHelper.gapFall(ctx, 13, 0);
                    // The landing runs from 14 to 18, and its end at 18 matches the first number
                    // passed above.
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 14, 18, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson2() {
        return new TutorialLesson(2, "Lesson 2 — Jump Boost",
                "Jump boost blocks launch you higher. Use them at the edge.",
                "Coach Bubble",
                "&eChapter 2\\n&7Now discover &ajump boost&7.\\n&7You still remember speed from last time.",
                "&7Sprint from the boost block into the gap.",
                WorldDifficulty.TRIVIAL,
                20, 0, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 8, 0, FLOOR, WALK);
                    // The single jump boost block at x 9 is the last step before the three-column
                    // gap at 10 to 12. The player therefore gets the boost right at the edge.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(9, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 1, 8);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(9, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 10, 0);
                    TutorialBlockHelper.gapFall(ctx, 11, 0);
                    TutorialBlockHelper.gapFall(ctx, 12, 0);
                    // The landing starts at 13, directly after the third gap column, and ends at
                    // 20.
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 13, 20, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson3() {
        return new TutorialLesson(3, "Lesson 3 — Checkpoint",
                "Set a checkpoint before risky jumps. Falls send you back there.",
                "Coach Bubble",
                "&eChapter 3\\n&7The void is unforgiving. &eCheckpoints&7 save your progress.\\n&7Step on the lantern, then continue.",
                "&7Touch the &echeckpoint&7 before the big gap.",
                WorldDifficulty.EASY,
                24, 0, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 9, 0, FLOOR, WALK);
                    // The checkpoint is placed with setBlock rather than placeEffectBlock, so it
                    // takes no trailing numbers. It sits two blocks before the gap.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(10, 0),
                            BlockEffectModBlocks.CHECKPOINT.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(10, 0), FLOOR);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 11, 12, 0, FLOOR, WALK);
                    // Four gap columns, 13 to 16, make this the widest gap so far. The checkpoint
                    // at 10 is the nearest one before it.
                    TutorialBlockHelper.gapFall(ctx, 13, 0);
                    TutorialBlockHelper.gapFall(ctx, 14, 0);
                    TutorialBlockHelper.gapFall(ctx, 15, 0);
                    TutorialBlockHelper.gapFall(ctx, 16, 0);
                    // The jump boost sits at 17, the first block past the gap, so it is reached
                    // after landing rather than used for the crossing.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(17, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 1, 6);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(17, 0), FLOOR);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 18, 24, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson4() {
        return new TutorialLesson(4, "Lesson 4 — Fall Block",
                "Fall blocks catch you when you miss a jump — but they still count as a fail.",
                "Coach Bubble",
                "&eChapter 4\\n&7&cFall blocks&7 reset you to checkpoint.\\n&7Set a checkpoint, then cross the guarded gap.",
                "&7Miss the jump on purpose once to see how it works.",
                WorldDifficulty.EASY,
                26, 0, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 8, 0, FLOOR, WALK);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(9, 0),
                            BlockEffectModBlocks.CHECKPOINT.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(9, 0), FLOOR);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 10, 11, 0, FLOOR, WALK);
                    // gapWithFallBlock is used here instead of gapFall for the three columns 12 to
                    // 14. The checkpoint at 9 is the nearest one before them.
                    TutorialBlockHelper.gapWithFallBlock(ctx, 12, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 13, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 14, 0);
                    // The speed block at 15 is the first block after the guarded gap, not a run-up
                    // to it.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(15, 0),
                            BlockEffectModBlocks.SPEEDBLOCK.get(), 1, 5);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(15, 0), FLOOR);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 16, 26, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson5() {
        return new TutorialLesson(5, "Lesson 5 — Trampoline",
                "Bounce on trampolines to reach higher platforms.",
                "Coach Bubble",
                "&eChapter 5\\n&7The &dtrampoline&7 sends you upward.\\n&7Land on the upper route ahead.",
                "&7Hold forward while bouncing.",
                WorldDifficulty.EASY,
                28, 2, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 9, 0, FLOOR, WALK);
                    // The trampoline at x 10 is followed by only two gap columns, 11 and 12. The
                    // platform after them is raised.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(10, 0),
                            BlockEffectModBlocks.TRAMPOLINE.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(10, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 11, 0);
                    TutorialBlockHelper.gapFall(ctx, 12, 0);
                    // Elevated landing platform at Y=2
                    for (int x = 13; x <= 28; x++) {
                        // FLOOR stays at y 0 while WALK goes to y 2, which leaves y 1 empty
                        // between them. The top row ends at x 28 and y 2, matching the 28 and 2
                        // passed to the constructor.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 2, 0), WALK);
                    }
                });
    }

    private static TutorialLesson lesson6() {
        return new TutorialLesson(6, "Lesson 6 — Boost Pad",
                "Boost pads charge a powerful horizontal leap.",
                "Coach Bubble",
                "&eChapter 6\\n&7The &6boost pad&7 is built for distance.\\n&7Run straight in and launch.",
                "&7Do not strafe off the pad.",
                WorldDifficulty.NORMAL,
                26, 0, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 10, 0, FLOOR, WALK);
                    // The boost pad at 11 sits directly before the four-column gap at 12 to 15,
                    // the same width as in lessons 3 and 7.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(11, 0),
                            BlockEffectModBlocks.BOOSTPAD.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(11, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 12, 0);
                    TutorialBlockHelper.gapFall(ctx, 13, 0);
                    TutorialBlockHelper.gapFall(ctx, 14, 0);
                    TutorialBlockHelper.gapFall(ctx, 15, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 16, 26, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson7() {
        return new TutorialLesson(7, "Lesson 7 — Speed + Jump",
                "Combine speed and jump boost from earlier lessons.",
                "Coach Bubble",
                "&eChapter 7\\n&7Mix &bspeed&7 with &ajump boost&7.\\n&7Everything you learned still matters.",
                "&7Speed first, then jump at the edge.",
                WorldDifficulty.NORMAL,
                30, 0, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 7, 0, FLOOR, WALK);
                    // Three speed blocks at x 8 to 10 lead into a jump boost at 11. Both kinds use
                    // 2 and 6 here, where lessons 1 and 2 used 1 and 8.
                    for (int x = 8; x <= 10; x++) {
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0),
                                BlockEffectModBlocks.SPEEDBLOCK.get(), 2, 6);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(11, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 6);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(11, 0), FLOOR);
                    // Four gap columns, 12 to 15, follow the jump boost. The landing runs from 16
                    // to 30.
                    TutorialBlockHelper.gapFall(ctx, 12, 0);
                    TutorialBlockHelper.gapFall(ctx, 13, 0);
                    TutorialBlockHelper.gapFall(ctx, 14, 0);
                    TutorialBlockHelper.gapFall(ctx, 15, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 16, 30, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson8() {
        return new TutorialLesson(8, "Lesson 8 — Slow Falling",
                "Slow falling blocks soften long drops.",
                "Coach Bubble",
                "&eChapter 8\\n&7Grab &fslow falling&7 before you drop.\\n&7Descend safely to the lower lane.",
                "&7Walk off the ledge with slow fall active.",
                WorldDifficulty.NORMAL,
                28, -2, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 10, 0, FLOOR, WALK);
                    // The slow falling block at 11 is followed by three plain blocks, 12 to 14,
                    // before the drop.
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(11, 0),
                            BlockEffectModBlocks.SLOWFALLINGBLOCK.get(), 1, 10);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(11, 0), FLOOR);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 12, 14, 0, FLOOR, WALK);
                    // There is only one gap column, at 15. Both the upper lane's end at 14 and
                    // this gap sit above the lower lane.
                    TutorialBlockHelper.gapFall(ctx, 15, 0);
                    // This lane sits at y -2, below the first lane, so its x range can start at 14
                    // and overlap the first lane's 12 to 14. The lower lane ends at 28, the x passed
                    // as the first number.
                    for (int x = 14; x <= 28; x++) {
                        // This uses the same FLOOR-under-WALK pairing as lesson 5's at() calls.
                        // Here the two are adjacent, with FLOOR at y -3 and WALK at y -2.
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, -3, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, -2, 0), WALK);
                    }
                });
    }

    private static TutorialLesson lesson9() {
        return new TutorialLesson(9, "Lesson 9 — Anchor Jump",
                "Anchor blocks let you jump again in mid-air.",
                "Coach Bubble",
                "&eChapter 9\\n&7The &5anchor&7 defies gravity once.\\n&7Jump, then press your anchor key mid-air.",
                "&7Use anchor between the two platforms.",
                WorldDifficulty.NORMAL,
                28, 0, 0, 4.5, 0.5,
                ctx -> {
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 9, 0, FLOOR, WALK);
                    // The anchor block at 10 is placed with setBlock and is followed by three gap
                    // columns, 11 to 13, before the landing that runs from 14 to 28.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(10, 0),
                            BlockEffectModBlocks.ANCHOR.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(10, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 11, 0);
                    TutorialBlockHelper.gapFall(ctx, 12, 0);
                    TutorialBlockHelper.gapFall(ctx, 13, 0);
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 14, 28, 0, FLOOR, WALK);
                });
    }

    private static TutorialLesson lesson10() {
        // The intro text names five mechanics, and the course places only those. No slow falling
        // or anchor block from lessons 8 and 9 appears. The numbers 42 and 1 match the final
        // raised run.
        return new TutorialLesson(10, "Lesson 10 — Graduation",
                "Final exam: combine every mechanic from the campaign.",
                "Headmaster",
                "&e&lFinal Exam\\n&7Prove you master &bspeed&7, &ajump&7, &echeckpoints&7,\\n&7&dtrampolines&7, and &6boost pads&7.\\n&aYou are ready for the real worlds.",
                "&7Read each section — old tools return together.",
                WorldDifficulty.NORMAL,
                42, 1, 0, 4.5, 0.5,
                ctx -> {
                    // Section 1: speed + checkpoint
                    for (int x = 4; x <= 7; x++) {
                        // The course starts directly on speed blocks at x 4 to 7, with no plain
                        // run-up as in the other lessons.
                        TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0),
                                BlockEffectModBlocks.SPEEDBLOCK.get(), 2, 5);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
                    }
                    // The checkpoint at 8 comes right after the speed section, so a fall in the
                    // guarded gap at 10 and 11 lands before the jump boost at 9.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(8, 0),
                            BlockEffectModBlocks.CHECKPOINT.get());
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(8, 0), FLOOR);
                    // Section 2: jump boost over fall gap
                    TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(9, 0),
                            BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 5);
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(9, 0), FLOOR);
                    // The same fall-block gap as in lesson 4, two columns wide here, is crossed
                    // from the jump boost at 9.
                    TutorialBlockHelper.gapWithFallBlock(ctx, 10, 0);
                    TutorialBlockHelper.gapWithFallBlock(ctx, 11, 0);
                    // Plain walk from 12 to 14 separates the first two sections from the
                    // trampoline.
                    TutorialBlockHelper.lineWalkXWithFloor(ctx, 12, 14, 0, FLOOR, WALK);
                    // Section 3: trampoline
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(15, 0),
                            BlockEffectModBlocks.TRAMPOLINE.get());
                    // A single gap column at 16 follows the trampoline, which is narrower than the
                    // two columns in lesson 5.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(15, 0), FLOOR);
                    TutorialBlockHelper.gapFall(ctx, 16, 0);
                    // The raised row puts WALK at y 1 with FLOOR directly beneath at y 0. Unlike
                    // lesson 5, there is no empty layer between them.
                    for (int x = 17; x <= 20; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 1, 0), WALK);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                    }
                    // Section 4: boost pad
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(21, 1, 0),
                            BlockEffectModBlocks.BOOSTPAD.get());
                    // The boost pad is placed with at() at y 1 rather than with walk(), so it
                    // continues the raised row from x 17 to 20.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(21, 0, 0), FLOOR);
                    // Three gap columns, 22 to 24, lie between the boost pad and the final run.
                    TutorialBlockHelper.gapFall(ctx, 22, 0);
                    TutorialBlockHelper.gapFall(ctx, 23, 0);
                    TutorialBlockHelper.gapFall(ctx, 24, 0);
                    // The final run covers x 25 to 42 at y 1, and its end matches the 42 and 1
                    // passed to the constructor.
                    for (int x = 25; x <= 42; x++) {
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                        TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 1, 0), WALK);
                    }
                });
    }
}
