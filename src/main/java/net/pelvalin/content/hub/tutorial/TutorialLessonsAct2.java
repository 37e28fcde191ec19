/*
 * Builds tutorial lessons 11 to 20 as TutorialLesson objects, each holding its texts, a
 * difficulty, a few numbers and a builder lambda that lays out the course through
 * TutorialBlockHelper. secondTen creates all ten lessons, in order, on each call. Every builder
 * first calls act2Start for the shared walkway and checkpoint. It then adds columns along
 * increasing x: FLOOR under walk-level blocks, effect blocks, gaps and raised lanes. The lesson
 * texts name gap widths and features, so a change to the geometry needs the same change in the
 * strings and in the length number.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Tutorial Act II: lessons 11 to 20. */
public final class TutorialLessonsAct2 {
  /**
   * Private, so the class is only used through its static secondTen method.
   */
  private TutorialLessonsAct2() {}

  /**
   * Placed under every built column, including under effect blocks and raised lanes. Also passed
   * to the checkpoint, chest and TP helpers.
   */
  private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
  /**
   * Running surface on plain stretches and on raised lanes.
   */
  private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();
  /**
   * act2Start's walkway ends at 5 and lessons start their own layout at 7 or 8, so moving this
   * means checking those start columns.
   */
  private static final int CHECKPOINT_X = 6;

  /**
   * Array order is lesson order. Each factory builds a new lesson object per call.
   */
  public static TutorialLesson[] secondTen() {
    return new TutorialLesson[] {
      lesson11_SpeedOrb(),
      lesson12_JumpOrb(),
      lesson13_Levitation(),
      lesson14_LevOrb(),
      lesson15_Slowness(),
      lesson16_Slime(),
      lesson17_Glue(),
      lesson18_Teleport(),
      lesson19_FeatherZone(),
      lesson20_Act2Exam()
    };
  }

  /**
   * Shared opening for every builder here: walkway on columns 4 to 5, then the checkpoint at 6. It
   * runs first because each lesson's own pieces begin at column 7 or later.
   */
  private static void act2Start(TutorialRoomContext ctx) {
    TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 5, 0, FLOOR, WALK);
    TutorialBlockHelper.placeCheckpoint(ctx, CHECKPOINT_X, 0, FLOOR);
  }

  private static TutorialLesson lesson11_SpeedOrb() {
    // The number after the difficulty equals the last x column the builder lays (50 here), as in
    // every lesson of this class, so keep them in step. In the texts, \\n in source is a backslash
    // followed by n, not a Java newline.
    return new TutorialLesson(
        11,
        "Lesson 11 \u2014 Speed Orb",
        "Portable speed from your inventory. Grab the orb, then conquer the long runway.",
        "Coach Bubble",
        "&eAct II \u2014 Chapter 11\\n&7&bSpeed orbs&7 travel with you.\\n&7Set your &echeckpoint&7, take the supply, and sprint the void gap.",
        "&7Right-click the orb before the five-block jump.",
        WorldDifficulty.HARD,
        50,
        0,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          // Supply chest at column 7 with one speed orb, placed before the first speed strip.
          TutorialBlockHelper.placeSupplyChest(
              ctx, 7, 1, FLOOR,
              new ItemStack((ItemLike) BlockEffectModItems.SPEEDORBCOMMON.get()));
          // Four speed blocks on columns 8 to 11, each with FLOOR beneath, lead straight into the
          // first gap.
          for (int x = 8; x <= 11; x++) {
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 10.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
          }
          // Columns 12 to 16 are five x values, the five-block jump the hint names.
          TutorialBlockHelper.gapRange(ctx, 12, 16, 0);
          // Second speed strip of three columns, with smaller arguments (2, 8.0) than the first
          // (3, 10.0).
          for (int x = 17; x <= 19; x++) {
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SPEEDBLOCK.get(), 2, 8.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
          }
          // Three-column gap from 20 to 22, then the finish lane from 23 to 50.
          TutorialBlockHelper.gapRange(ctx, 20, 22, 0);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 23, 50, 0, FLOOR, WALK);
        });
  }

  private static TutorialLesson lesson12_JumpOrb() {
    return new TutorialLesson(
        12,
        "Lesson 12 \u2014 Jump Orb",
        "Jump orbs launch you farther than blocks alone. Use one at the cliff edge.",
        "Coach Bubble",
        "&eChapter 12\\n&7&aJump orbs&7 are for huge gaps.\\n&7Charge your jump on the pad, then leap across seven void tiles.",
        "&7Orb first, then jump boost at the very edge.",
        WorldDifficulty.HARD,
        54,
        0,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          // Same chest column as lessons 11, 14 and 20, but -1 is passed where those pass 1.
          TutorialBlockHelper.placeSupplyChest(
              ctx, 7, -1, FLOOR,
              new ItemStack((ItemLike) BlockEffectModItems.JUMPBOOST_ORBCOMMON.get()));
          // Jump pad at 10, right before the long gap.
          TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(10, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(10, 0), FLOOR);
          // Columns 11 to 17 are seven x values, the seven void tiles in the dialogue.
          TutorialBlockHelper.gapRange(ctx, 11, 17, 0);
          // Second pad at 18 for the four-column gap 19 to 22. The lane resumes at 23 and runs to
          // 54.
          TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(18, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 8.0);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(18, 0), FLOOR);
          TutorialBlockHelper.gapRange(ctx, 19, 22, 0);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 23, 54, 0, FLOOR, WALK);
        });
  }

  private static TutorialLesson lesson13_Levitation() {
    return new TutorialLesson(
        13,
        "Lesson 13 \u2014 Levitation",
        "Levitation blocks lift you upward. Ride the float to the high lane.",
        "Coach Bubble",
        "&eChapter 13\\n&7&dLevitation&7 carries you up.\\n&7Cross the wide gap, float, then land on the upper deck.",
        "&7Stay centered while you rise.",
        WorldDifficulty.HARD,
        56,
        2,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 11, 0, FLOOR, WALK);
          // Levitation blocks at 12 and 13 are placed with plain setBlock, not placeEffectBlock,
          // so they get no extra numeric arguments.
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(12, 0), BlockEffectModBlocks.LEVITATION_BLOCK.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(12, 0), FLOOR);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(13, 0), BlockEffectModBlocks.LEVITATION_BLOCK.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(13, 0), FLOOR);
          // Five-column gap, 14 to 18, to be crossed while rising.
          TutorialBlockHelper.gapRange(ctx, 14, 18, 0);
          // Upper deck built with ctx.at: FLOOR at y 0 and WALK at y 2 for columns 19 to 24.
          for (int x = 19; x <= 24; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 2, 0), WALK);
          }
          // Three-column break from 25 to 27, then the deck continues to 56, the lesson's length
          // number.
          TutorialBlockHelper.gapRange(ctx, 25, 27, 0);
          for (int x = 28; x <= 56; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 2, 0), WALK);
          }
        });
  }

  private static TutorialLesson lesson14_LevOrb() {
    return new TutorialLesson(
        14,
        "Lesson 14 \u2014 Levitation Orb",
        "Levitation orbs work anywhere. Combine orb, block, and a brutal gap.",
        "Coach Bubble",
        "&eChapter 14\\n&7&dLevitation orbs&7 stack with blocks.\\n&7Use the orb, then the pad, then reach the sky bridge.",
        "&7Do not leave the float lane early.",
        WorldDifficulty.HARD,
        58,
        2,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          // Levitation orb in the chest at 7. The lane restarts at 8.
          TutorialBlockHelper.placeSupplyChest(
              ctx, 7, 1, FLOOR,
              new ItemStack((ItemLike) BlockEffectModItems.LEV_ORBCOMMON.get()));
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 8, 11, 0, FLOOR, WALK);
          // One levitation block here against two in lesson 13, and the following gap is seven
          // columns (13 to 19). The dialogue pairs the block with the orb.
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(12, 0), BlockEffectModBlocks.LEVITATION_BLOCK.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(12, 0), FLOOR);
          TutorialBlockHelper.gapRange(ctx, 13, 19, 0);
          // Sky bridge one block higher than lesson 13: WALK at y 3 over FLOOR at y 0, columns 20
          // to 26.
          for (int x = 20; x <= 26; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), WALK);
          }
          // Four-column gap from 27 to 30, then the bridge runs on at y 3 to column 58.
          TutorialBlockHelper.gapRange(ctx, 27, 30, 0);
          for (int x = 31; x <= 58; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), WALK);
          }
        });
  }

  private static TutorialLesson lesson15_Slowness() {
    return new TutorialLesson(
        15,
        "Lesson 15 \u2014 Slowness",
        "Slowness blocks drag you down. Sprint through with speed, or lose momentum.",
        "Coach Bubble",
        "&eChapter 15\\n&7&8Slowness&7 punishes hesitation.\\n&7Grab speed, then blast across the tar field and the six-tile void.",
        "&7Never stop on the dark blocks.",
        WorldDifficulty.HARD,
        54,
        0,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          // Three speed blocks at 8 to 10 come before the slowness strip, so the strip is entered
          // right after them.
          for (int x = 8; x <= 10; x++) {
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 8.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
          }
          // Six slowness blocks on columns 11 to 16, the tar field in the dialogue.
          for (int x = 11; x <= 16; x++) {
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SLOWNESS_BLOCK.get(), 2, 6.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
          }
          // Jump pad at 17 closes the slowness strip. The gap after it, 18 to 23, is six x values,
          // matching the six-tile void.
          TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(17, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 2, 6.0);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(17, 0), FLOOR);
          TutorialBlockHelper.gapRange(ctx, 18, 23, 0);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 24, 54, 0, FLOOR, WALK);
        });
  }

  private static TutorialLesson lesson16_Slime() {
    return new TutorialLesson(
        16,
        "Lesson 16 \u2014 Slime Pad",
        "Slime pads bounce you higher than trampolines. Aim for the distant upper platform.",
        "Coach Bubble",
        "&eChapter 16\\n&7&2Slime pads&7 throw you skyward.\\n&7Bounce, hold forward, and land five blocks up.",
        "&7Sprint into the slime before you bounce.",
        WorldDifficulty.EXPERT,
        58,
        2,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 13, 0, FLOOR, WALK);
          // Slime pad at 14, at the end of the walk from 7 to 13.
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(14, 0), BlockEffectModBlocks.SLIMEPAD.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(14, 0), FLOOR);
          // Gap from 15 to 19, then a raised lane with WALK at y 3 from 20 to 58 for the landing.
          TutorialBlockHelper.gapRange(ctx, 15, 19, 0);
          for (int x = 20; x <= 58; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), WALK);
          }
        });
  }

  private static TutorialLesson lesson17_Glue() {
    return new TutorialLesson(
        17,
        "Lesson 17 \u2014 Glue",
        "Glue blocks stick your feet. Use them to line up precise jumps off the edge.",
        "Coach Bubble",
        "&eChapter 17\\n&7&6Glue&7 stops you in place.\\n&7Stick, aim, then launch over the eight-block canyon.",
        "&7Jump only when you are glued and ready.",
        WorldDifficulty.EXPERT,
        52,
        0,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 11, 0, FLOOR, WALK);
          // Glue block at 12 sits directly before the jump pad at 13.
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(12, 0), BlockEffectModBlocks.GLUEBLOCK.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(12, 0), FLOOR);
          TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(13, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 8.0);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(13, 0), FLOOR);
          // Columns 14 to 21 are eight x values, the eight-block canyon. The landing lane runs
          // from 22 to 52.
          TutorialBlockHelper.gapRange(ctx, 14, 21, 0);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 22, 52, 0, FLOOR, WALK);
        });
  }

  private static TutorialLesson lesson18_Teleport() {
    return new TutorialLesson(
        18,
        "Lesson 18 \u2014 Teleport",
        "TP blocks whisk you across impossible gaps. Step on one to reach the far island.",
        "Coach Bubble",
        "&eChapter 18\\n&7&5Teleport blocks&7 skip distance.\\n&7Sprint to the pad \u2014 the void beyond is too wide to jump.",
        "&7Run through the TP block, do not stop early.",
        WorldDifficulty.EXPERT,
        50,
        0,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 18, 0, FLOOR, WALK);
          // The TP block at 19 targets (30, 0, 0), and 30 is where the landing lane starts, so
          // move both together.
          TutorialBlockHelper.placeTpBlock(ctx, 19, 0, FLOOR, 30, 0, 0);
          // Ten-column void from 20 to 29, filling every column between the TP block and its
          // target.
          TutorialBlockHelper.gapRange(ctx, 20, 29, 0);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 30, 50, 0, FLOOR, WALK);
        });
  }

  private static TutorialLesson lesson19_FeatherZone() {
    return new TutorialLesson(
        19,
        "Lesson 19 \u2014 Feather Fall",
        "Feather fall zones soften huge drops. Walk off the ledge and drift to the lower route.",
        "Coach Bubble",
        "&eChapter 19\\n&7&fFeather fall zones&7 guard the descent.\\n&7Cross the high bridge, enter the zone, then drop to the exit lane.",
        "&7Keep moving inside the white zone.",
        WorldDifficulty.EXPERT,
        56,
        0,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          // High bridge: WALK at y 3 over FLOOR at y 0 for columns 7 to 14.
          for (int x = 7; x <= 14; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), WALK);
          }
          // The feather fall zone takes the WALK position at y 3 for columns 15 to 20, still over
          // the FLOOR row.
          for (int x = 15; x <= 20; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), BlockEffectModBlocks.FEATHERFALLZONE.get());
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
          }
          // Gap from 21 to 23, then the exit lane from 24 to 56 at the level lineWalkXWithFloor
          // uses.
          TutorialBlockHelper.gapRange(ctx, 21, 23, 0);
          TutorialBlockHelper.lineWalkXWithFloor(ctx, 24, 56, 0, FLOOR, WALK);
        });
  }

  private static TutorialLesson lesson20_Act2Exam() {
    return new TutorialLesson(
        20,
        "Lesson 20 \u2014 Act II Exam",
        "Prove you mastered Act II: orbs, hazards, slime, glue, TP, and feather fall.",
        "Headmaster",
        "&e&lAct II Final\\n&7Every new tool returns in one run.\\n&7Long gaps, high lanes, and zero room for mistakes.\\n&aYou are ready for the outer worlds.",
        "&7Read each section \u2014 checkpoint often.",
        WorldDifficulty.EXPERT,
        68,
        2,
        0,
        4.5,
        0.5,
        ctx -> {
          act2Start(ctx);
          // Repeats lesson 11's opening: a speed orb chest at 7, then speed blocks on 8 to 11,
          // here with 8.0 where lesson 11 uses 10.0.
          TutorialBlockHelper.placeSupplyChest(
              ctx, 7, 1, FLOOR,
              new ItemStack((ItemLike) BlockEffectModItems.SPEEDORBCOMMON.get()));
          for (int x = 8; x <= 11; x++) {
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SPEEDBLOCK.get(), 3, 8.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
          }
          // Five-column gap from 12 to 16, followed by a jump pad at 17.
          TutorialBlockHelper.gapRange(ctx, 12, 16, 0);
          TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(17, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 8.0);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(17, 0), FLOOR);
          // Three slowness blocks on 18 to 20, with smaller arguments (1, 4.0) than lesson 15's
          // (2, 6.0), then the gap from 21 to 24.
          for (int x = 18; x <= 20; x++) {
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SLOWNESS_BLOCK.get(), 1, 4.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
          }
          TutorialBlockHelper.gapRange(ctx, 21, 24, 0);
          // Slime pad at 25 before the gap from 26 to 28 and the raised lane at y 3.
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(25, 0), BlockEffectModBlocks.SLIMEPAD.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(25, 0), FLOOR);
          TutorialBlockHelper.gapRange(ctx, 26, 28, 0);
          // Raised lane with WALK at y 3 on columns 29 to 34.
          for (int x = 29; x <= 34; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), WALK);
          }
          // As in lesson 19, the feather fall zone replaces the lane at y 3, here on columns 35 to
          // 38.
          for (int x = 35; x <= 38; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 3, 0), BlockEffectModBlocks.FEATHERFALLZONE.get());
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
          }
          // Gap from 39 to 41, ahead of the glue block at 42.
          TutorialBlockHelper.gapRange(ctx, 39, 41, 0);
          TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(42, 0), BlockEffectModBlocks.GLUEBLOCK.get());
          TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(42, 0), FLOOR);
          // The TP block at 43 targets (52, 2, 0), the first column of the final lane, whose WALK
          // is at y 2. The gap from 44 to 51 covers the eight columns between.
          TutorialBlockHelper.placeTpBlock(ctx, 43, 0, FLOOR, 52, 2, 0);
          TutorialBlockHelper.gapRange(ctx, 44, 51, 0);
          // Final lane up to column 68, the length number passed for this lesson.
          for (int x = 52; x <= 68; x++) {
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 2, 0), WALK);
          }
        });
  }
}
