/*
 * Builds the eleven hardcore lessons numbered 41 to 51 as TutorialLesson values, each pairing
 * fixed chat text with a lambda that lays out its course along x with z fixed at 0. actFive is the
 * only public entry and returns the lessons in number order. Every builder first calls act5Start,
 * which lays the start strip at x 4 to 5 and the checkpoint at x 6, then appends its own sections
 * through TutorialBlockHelper, so each lesson's sections begin at x 7 or later.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Act V (41-51) — modded tech blocks. */
public final class TutorialLessonsAct5 {
    /**
     * Shared states reused by every builder: FLOOR goes in the y 0 row under lanes and effect
     * pads, WALK is the ordinary lane block, and CEILING_LANE marks the upside-down y 4 rows in
     * lessons 41 and 51.
     */
    private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
    private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();
    private static final BlockState CEILING_LANE = Blocks.END_STONE_BRICKS.defaultBlockState();
    /**
     * Column of the start checkpoint; it sits right after the x 4 to 5 start strip, so each
     * lesson's own layout has to begin at x 7 or later to avoid writing over it.
     */
    private static final int CHECKPOINT_X = 6;

    /**
     * Holds only static builders, so it is never instantiated.
     */
    private TutorialLessonsAct5() {
    }

    /**
     * Builds a new array on each call, with every lesson rebuilt by its factory, in ascending
     * lesson order from 41 to 51.
     */
    public static TutorialLesson[] actFive() {
        return new TutorialLesson[]{
                lesson41(), lesson42(), lesson43(), lesson44(), lesson45(),
                lesson46(), lesson47(), lesson48(), lesson49(), lesson50(),
                lesson51()
        };
    }

    /**
     * Common opening run by every builder before anything else, so all eleven courses start from
     * the same strip and checkpoint position.
     */
    private static void act5Start(TutorialRoomContext ctx) {
        TutorialBlockHelper.lineWalkXWithFloor(ctx, 4, 5, 0, FLOOR, WALK);
        TutorialBlockHelper.placeCheckpoint(ctx, CHECKPOINT_X, 0, FLOOR);
    }

    private static TutorialLesson lesson41() {
        return new TutorialLesson(41, "Lesson 41 — Flipped Gravity",
                "Gravity flips — the ceiling becomes the floor. Cross the inverted lane without falling to the void below.",
                "Coach Bubble",
                "&cAct V — Chapter 41\\n&7&4Flipped gravity&7 inverts up and down.\\n&7Walk the ceiling route, then drop back to normal for a fourteen-tile jump.",
                "&7Land on the end-stone ceiling lane.", WorldDifficulty.HARDCORE, 92, 4, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 11, 0, FLOOR, WALK);
            // Columns 12 to 15 carry the flipped-gravity run; the argument after the id is 1 and
            // the duration is 18.0.
            TutorialBlockHelper.placeCustomEffectRun(ctx, 12, 15, 0, FLOOR, "flipped_gravity", 1, 18.0);
            // From 16 to 34 the lane is doubled: a FLOOR row at y 0 and an end-stone row at y 4.
            for (int x = 16; x <= 34; x++) {
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), CEILING_LANE);
            }
            // Gap 35 to 48 inclusive is fourteen columns, the fourteen-tile jump named in the chat
            // text.
            TutorialBlockHelper.gapRange(ctx, 35, 48, 0);
            for (int x = 49; x <= 92; x++) {
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), WALK);
            }
        });
    }

    private static TutorialLesson lesson42() {
        return new TutorialLesson(42, "Lesson 42 — Third Person",
                "Third-person camera changes how you judge distance. Cross the disorienting runway before the mega gap.",
                "Coach Bubble",
                "&eChapter 42\\n&7&6Third person&7 shifts your view.\\n&7Sprint the camera lane, then clear fifteen void tiles.",
                "&7Trust the checkpoint if you misjudge depth.", WorldDifficulty.HARDCORE, 94, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            // The third-person run covers 16 columns, 7 to 22, with duration 20.0.
            TutorialBlockHelper.placeCustomEffectRun(ctx, 7, 22, 0, FLOOR, "third_person", 1, 20.0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 23, 26, 0, FLOOR, WALK);
            // A single jump-boost pad at 27 (arguments 3 and 10.0) sits just before the gap,
            // placed at the walk position with FLOOR under it.
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(27, 0), BlockEffectModBlocks.JUMPBOOST_BLOCK.get(), 3, 10.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(27, 0), FLOOR);
            // Columns 28 to 42 make fifteen, the mega gap from the chat text.
            TutorialBlockHelper.gapRange(ctx, 28, 42, 0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 43, 94, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson43() {
        return new TutorialLesson(43, "Lesson 43 — Brittle",
                "Brittle blocks crumble after you step on them. Keep moving — hesitation drops you into the void.",
                "Coach Bubble",
                "&eChapter 43\\n&7&6Brittle&7 blocks break fast.\\n&7Hop stone to stone across fourteen gaps without stopping.",
                "&7Never stand still on brittle.", WorldDifficulty.HARDCORE, 96, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 10, 0, FLOOR, WALK);
            // Fourteen stones spaced four apart, from 12 to 64.
            int[] stones = {12, 16, 20, 24, 28, 32, 36, 40, 44, 48, 52, 56, 60, 64};
            for (int stone : stones) {
                TutorialBlockHelper.placeBrittle(ctx, stone, 0, FLOOR, 1.2);
                // Each stone is followed by a gap over the next two columns, and the third column
                // is not touched by this loop. For stone 12 the gap is 13 to 14 and column 15 is
                // left alone. The last stone, 64, leaves 67 unset before the walk resumes at 68.
                TutorialBlockHelper.gapRange(ctx, stone + 1, stone + 2, 0);
            }
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 68, 96, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson44() {
        return new TutorialLesson(44, "Lesson 44 — Blink",
                "Blink blocks flicker in and out. Time your steps when the path is solid.",
                "Coach Bubble",
                "&eChapter 44\\n&7&eBlink&7 blocks toggle visibility.\\n&7Cross sixteen blinking pads over the abyss.",
                "&7Watch the rhythm — jump on solid frames.", WorldDifficulty.HARDCORE, 98, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 10, 0, FLOOR, WALK);
            // Sixteen blink pads from 11 to 26 with the 1.5 argument; the second set below uses
            // 1.0.
            for (int x = 11; x <= 26; x++) {
                TutorialBlockHelper.placeBlink(ctx, x, 0, FLOOR, 1.5);
            }
            // Columns 27 to 38 make a twelve-wide gap between the two blink sets.
            TutorialBlockHelper.gapRange(ctx, 27, 38, 0);
            for (int x = 39; x <= 54; x++) {
                TutorialBlockHelper.placeBlink(ctx, x, 0, FLOOR, 1.0);
            }
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 55, 98, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson45() {
        return new TutorialLesson(45, "Lesson 45 — Ghost",
                "Ghost blocks look solid but phase through you. Only the timing window saves you.",
                "Coach Bubble",
                "&eChapter 45\\n&7&fGhost&7 blocks are illusions.\\n&7Sprint the ghost strip, then vault thirteen void tiles to stone.",
                "&7Do not trust what you see — trust timing.", WorldDifficulty.HARDCORE, 100, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 10, 0, FLOOR, WALK);
            // The first ghost strip covers eighteen columns, 11 to 28; each placeGhost gets both
            // FLOOR and WALK.
            for (int x = 11; x <= 28; x++) {
                TutorialBlockHelper.placeGhost(ctx, x, 0, FLOOR, WALK);
            }
            // Columns 29 to 41 make the thirteen void tiles named in the chat text; a second gap
            // from 59 to 68, ten columns, follows the next ghost strip.
            TutorialBlockHelper.gapRange(ctx, 29, 41, 0);
            for (int x = 42; x <= 58; x++) {
                TutorialBlockHelper.placeGhost(ctx, x, 0, FLOOR, WALK);
            }
            TutorialBlockHelper.gapRange(ctx, 59, 68, 0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 69, 100, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson46() {
        return new TutorialLesson(46, "Lesson 46 — Proximity",
                "Proximity blocks react when you are near. Approach carefully to make the path appear.",
                "Coach Bubble",
                "&eChapter 46\\n&7&dProximity&7 blocks sense you.\\n&7Walk the invisible lane, then cross fourteen empty tiles.",
                "&7Stay close to where the blocks should be.", WorldDifficulty.HARDCORE, 102, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            // Proximity blocks take only the floor state, with no walk block passed in. This lane
            // covers 24 columns, 7 to 30, and the second covers 20, 49 to 68.
            for (int x = 7; x <= 30; x++) {
                TutorialBlockHelper.placeProximity(ctx, x, 0, FLOOR);
            }
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 31, 34, 0, FLOOR, WALK);
            // Columns 35 to 48 make fourteen, sitting between a short four-column walk and the
            // second proximity lane.
            TutorialBlockHelper.gapRange(ctx, 35, 48, 0);
            for (int x = 49; x <= 68; x++) {
                TutorialBlockHelper.placeProximity(ctx, x, 0, FLOOR);
            }
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 69, 102, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson47() {
        return new TutorialLesson(47, "Lesson 47 — Move Block",
                "Moving platforms shift under you. Ride the block across the widest void yet.",
                "Coach Bubble",
                "&eChapter 47\\n&7&3Move blocks&7 carry you forward.\\n&7Board the platform, ride it across sixteen void tiles.",
                "&7Jump onto the mover as it passes.", WorldDifficulty.HARDCORE, 96, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 14, 0, FLOOR, WALK);
            // The mover starts at 15, the last column before the gap; its call receives 15.0, then
            // 1, 0, 0, then 18.
            TutorialBlockHelper.placeMovingPlatform(ctx, 15, 0, 0, 15.0, 1, 0, 0, 18);
            // Columns 16 to 31 make sixteen, the void the mover crosses.
            TutorialBlockHelper.gapRange(ctx, 16, 31, 0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 32, 96, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson48() {
        return new TutorialLesson(48, "Lesson 48 — Anti-Gravity",
                "Anti-gravity blocks pull you upward. Drift across floating islands in the sky lane.",
                "Coach Bubble",
                "&eChapter 48\\n&7&bAnti-gravity&7 lifts you up.\\n&7Chain the pads, float island to island, then survive a fifteen-tile drop gap.",
                "&7Keep forward momentum while rising.", WorldDifficulty.HARDCORE, 104, 6, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 7, 12, 0, FLOOR, WALK);
            // Nine islands every ten columns, from 14 to 94. Each spans four columns (island to
            // island+3), leaving a six-column gap; for example island 14 covers 14 to 17 and the
            // next starts at 24.
            int[] islands = {14, 24, 34, 44, 54, 64, 74, 84, 94};
            for (int island : islands) {
                for (int dx = 0; dx <= 3; dx++) {
                    // The FLOOR row at y 0 runs under each island's upper row at y 6.
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 0, 0), FLOOR);
                }
                // The effect block is placed first at the island start on y 6. The walk loop below
                // fills the rest of the same row afterwards.
                TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(island, 6, 0),
                        BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get(), 2, 12.0);
                for (int dx = 1; dx <= 3; dx++) {
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 6, 0), WALK);
                }
            }
            // The final walk at 98 directly follows the last island, which covers 94 to 97.
            TutorialBlockHelper.gapRange(ctx, 38, 52, 0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 98, 104, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson49() {
        return new TutorialLesson(49, "Lesson 49 — Pixie",
                "Pixie blocks grant fluttery aerial steps. Hop between high islands above the void.",
                "Coach Bubble",
                "&eChapter 49\\n&7&dPixie&7 blocks enable flutter jumps.\\n&7Cross the sky chain, then clear fourteen void tiles at the end.",
                "&7Tap jump repeatedly on pixie pads.", WorldDifficulty.HARDCORE, 106, 5, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            // Eight islands every ten columns, from 8 to 78, each five wide at y 5, with a pixie
            // pad on its first column. The first island leaves x 7 unset between the checkpoint
            // and its start.
            int[] islands = {8, 18, 28, 38, 48, 58, 68, 78};
            for (int island : islands) {
                for (int dx = 0; dx <= 4; dx++) {
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 0, 0), FLOOR);
                }
                TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(island, 5, 0),
                        BlockEffectModBlocks.PIXIE_BLOCK.get(), 2, 12.0);
                for (int dx = 1; dx <= 4; dx++) {
                    TutorialBlockHelper.setBlock(ctx.level(), ctx.at(island + dx, 5, 0), WALK);
                }
            }
            // Columns 85 to 98 make fourteen; the last island ends at 82, leaving 83 and 84 unset
            // before the gap.
            TutorialBlockHelper.gapRange(ctx, 85, 98, 0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 99, 106, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson50() {
        return new TutorialLesson(50, "Lesson 50 — Surge",
                "Surge blocks burst you forward. Ride the surge through the longest single gap in Act V.",
                "Coach Bubble",
                "&eChapter 50\\n&7&6Surge&7 propels you forward.\\n&7Charge the surge runway, then blast across sixteen void blocks.",
                "&7Sprint through every surge pad.", WorldDifficulty.HARDCORE, 108, 0, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            // Twelve surge pads from 7 to 18, each placed at its walk position with arguments 3
            // and 12.0 and with FLOOR under it.
            for (int x = 7; x <= 18; x++) {
                TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SURGEBLOCK.get(), 3, 12.0);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
            }
            // The boost pad at 19 is set with setBlock, not placeEffectBlock, so it gets no
            // strength or duration arguments. It is the last block before the sixteen-column gap
            // from 20 to 35.
            TutorialBlockHelper.setBlock(ctx.level(), ctx.walk(19, 0), BlockEffectModBlocks.BOOSTPAD.get());
            TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(19, 0), FLOOR);
            TutorialBlockHelper.gapRange(ctx, 20, 35, 0);
            // The second surge run has nine pads with weaker arguments, 2 and 10.0, and leads into
            // a fourteen-column gap from 45 to 58.
            for (int x = 36; x <= 44; x++) {
                TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SURGEBLOCK.get(), 2, 10.0);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
            }
            TutorialBlockHelper.gapRange(ctx, 45, 58, 0);
            TutorialBlockHelper.lineWalkXWithFloor(ctx, 59, 108, 0, FLOOR, WALK);
        });
    }

    private static TutorialLesson lesson51() {
        return new TutorialLesson(51, "Lesson 51 — Act V Exam",
                "Everything in Act V returns: gravity, camera, brittle, blink, ghost, movers, anti-grav, pixie, and surge.",
                "Headmaster",
                "&c&lAct V Final\\n&7The ultimate tech exam — longer than any lesson before.\\n&7Checkpoint at the start. No second chances after the canyon.\\n&aFifty-one lessons complete.",
                "&7Section by section. You know every tool.", WorldDifficulty.HARDCORE, 112, 6, 0, 4.5, 0.5, ctx -> {
            act5Start(ctx);
            // Sections run in the order the lesson description lists them. This single
            // flipped-gravity column, with duration 15.0, leads into an eleven-column doubled lane
            // from 8 to 18.
            TutorialBlockHelper.placeCustomEffect(ctx, 7, 0, FLOOR, "flipped_gravity", 1, 15.0);
            for (int x = 8; x <= 18; x++) {
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 4, 0), CEILING_LANE);
            }
            // Gap 19 to 28 is ten columns, followed by four brittle columns and then eight blink
            // columns.
            TutorialBlockHelper.gapRange(ctx, 19, 28, 0);
            for (int x = 29; x <= 32; x++) {
                TutorialBlockHelper.placeBrittle(ctx, x, 0, FLOOR, 1.0);
            }
            for (int x = 33; x <= 40; x++) {
                TutorialBlockHelper.placeBlink(ctx, x, 0, FLOOR, 1.2);
            }
            TutorialBlockHelper.gapRange(ctx, 41, 52, 0);
            for (int x = 53; x <= 60; x++) {
                TutorialBlockHelper.placeGhost(ctx, x, 0, FLOOR, WALK);
            }
            for (int x = 61; x <= 68; x++) {
                TutorialBlockHelper.placeProximity(ctx, x, 0, FLOOR);
            }
            // A smaller mover at 69 gets 12.0 and 14, where lesson 47 used 15.0 and 18. It sits
            // before the fifteen-column canyon from 70 to 84.
            TutorialBlockHelper.placeMovingPlatform(ctx, 69, 0, 0, 12.0, 1, 0, 0, 14);
            TutorialBlockHelper.gapRange(ctx, 70, 84, 0);
            // Here WALK is set first and the anti-gravity pad second at the same coordinate (85,
            // 6), so the pad call makes the last write there; lesson 48 does it the other way,
            // writing the pad column and the WALK columns separately. The same order is used for
            // the pixie pad at (92, 5).
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(85, 6, 0), WALK);
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(85, 6, 0), BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get(), 2, 10.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(86, 6, 0), WALK);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(92, 5, 0), WALK);
            TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.at(92, 5, 0), BlockEffectModBlocks.PIXIE_BLOCK.get(), 2, 10.0);
            TutorialBlockHelper.setBlock(ctx.level(), ctx.at(93, 5, 0), WALK);
            // Five surge pads from 98 to 102 with arguments 3 and 10.0, then a six-column gap from
            // 103 to 108.
            for (int x = 98; x <= 102; x++) {
                TutorialBlockHelper.placeEffectBlock(ctx.level(), ctx.walk(x, 0), BlockEffectModBlocks.SURGEBLOCK.get(), 3, 10.0);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.floor(x, 0), FLOOR);
            }
            TutorialBlockHelper.gapRange(ctx, 103, 108, 0);
            // The finish spans four columns, 109 to 112, with a WALK row at y 6 over FLOOR. Its
            // last column matches the 112 and its height the 6 passed to the constructor.
            for (int x = 109; x <= 112; x++) {
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 0, 0), FLOOR);
                TutorialBlockHelper.setBlock(ctx.level(), ctx.at(x, 6, 0), WALK);
            }
        });
    }
}
