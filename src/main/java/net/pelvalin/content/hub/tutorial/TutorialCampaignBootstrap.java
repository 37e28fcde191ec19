/*
 * Lays out the tutorial campaign in the void hub world as six acts of lessons along the x axis at
 * z 0, placing one piece per scheduled server task. ensurePlaced picks the first act whose saved
 * flag is unset, resets the static cursor (buildPhase, buildStep, previousFinishX) and queues
 * runBuildStep, which hands off to the current act's step method. Each step places an intro, a
 * lesson or a closing bubble and requeues itself, or marks its act placed and lets runBuildStep
 * fall through to the next act. previousFinishX carries each finish position into the bridge
 * toward the next entry.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.hub.VoidHubBootstrap;
import net.pelvalin.content.hub.VoidHubSavedData;
import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Builds the campaign path one step at a time across server ticks (void hub world only).
 * Act I: lessons 1–10. Act II: 11–20. Act III: 21–30. Act IV: 31–40. Act V: 41–51. Act VI: 52–65.
 */
public final class TutorialCampaignBootstrap {

    public static final int FIRST_LESSON_X = 40;
    public static final int LESSON_SPACING = 58;
    /** Act II world columns (lessons 11–20). */
    public static final int ACT2_FIRST_LESSON_X = 632;
    /**
     * Each later act follows the same start-plus-spacing rule with its own pair of constants,
     * which its step method passes to placeLesson as firstX and spacing.
     */
    public static final int ACT2_LESSON_SPACING = 78;
    /** Act III world columns (lessons 21–30). */
    public static final int ACT3_FIRST_LESSON_X = 1424;
    public static final int ACT3_LESSON_SPACING = 92;
    /** Act IV world columns (lessons 31–40). */
    public static final int ACT4_FIRST_LESSON_X = 2356;
    public static final int ACT4_LESSON_SPACING = 108;
    /** Act V world columns (lessons 41–51). */
    public static final int ACT5_FIRST_LESSON_X = 3448;
    public static final int ACT5_LESSON_SPACING = 118;
    /** Act VI world columns (lessons 52–65). */
    public static final int ACT6_FIRST_LESSON_X = 4758;
    public static final int ACT6_LESSON_SPACING = 140;
    /**
     * Every lesson entry and every bridge sits on this single z line.
     */
    public static final int PATH_Z = 0;
    /**
     * Delay in server ticks between build steps, so each scheduled task places only one intro,
     * lesson or closing bubble rather than the whole campaign at once.
     */
    private static final int TICKS_PER_STEP = 8;

    /** 1 = act one, 2 = act two, 3 = act three, 4 = act four, 5 = act five, 6 = act six */
    private static int buildPhase;
    /**
     * Encodes the position within an act: (phase - 1) * 1000 is that act's intro step and each
     * later value is one lesson, so act II lesson index 3 is step 1004. These cursor fields are
     * static, shared by every level that calls in, and ensurePlaced resets them.
     */
    private static int buildStep;
    /**
     * Finish x of the most recently placed lesson, or the fixed x where the opening bridge starts;
     * each next bridge begins one block east of it.
     */
    private static int previousFinishX = 9;

    private TutorialCampaignBootstrap() {
    }

    /**
     * Starts or resumes the build, and does nothing outside the void hub world or when all six act
     * flags are set. A resume begins at the first unplaced act's intro, not at an interrupted
     * lesson, so that act is laid out again from its start.
     */
    public static void ensurePlaced(ServerLevel level) {
        if (!VoidHubWorldHelper.isVoidHubWorld(level)) return;

        VoidHubSavedData data = VoidHubSavedData.get(level);
        if (isCampaignComplete(data)) return;

        if (data.isTutorialsPlacing()) {
            data.setTutorialsPlacing(false);
        }

        // The placing flag stays true until act VI finishes or abortBuild clears it.
        data.setTutorialsPlacing(true);
        buildPhase = resolveStartPhase(data);
        buildStep = phaseStartStep(buildPhase);
        // Derived from lesson data so the resumed act's opening bridge starts where the previous
        // act ended, without any world lookup.
        previousFinishX = phaseStartFinishX(data, buildPhase);

        // Only the first step is queued here, after 5 ticks; every later step schedules the one
        // after it.
        BlockEffectMod.queueServerWork(5, () -> runBuildStep(level));
    }

    /**
     * True only when all six act flags are set; finishing act VI sets every one of them.
     */
    private static boolean isCampaignComplete(VoidHubSavedData data) {
        return data.isTutorialsPlaced()
                && data.isTutorialAct2Placed()
                && data.isTutorialAct3Placed()
                && data.isTutorialAct4Placed()
                && data.isTutorialAct5Placed()
                && data.isTutorialAct6Placed();
    }

    /**
     * Checks the act flags in order and returns the first unset one; act VI is the fallback
     * because ensurePlaced has already returned when all six are set.
     */
    private static int resolveStartPhase(VoidHubSavedData data) {
        if (!data.isTutorialsPlaced()) return 1;
        if (!data.isTutorialAct2Placed()) return 2;
        if (!data.isTutorialAct3Placed()) return 3;
        if (!data.isTutorialAct4Placed()) return 4;
        if (!data.isTutorialAct5Placed()) return 5;
        return 6;
    }

    /**
     * Maps an act to its intro step value, (phase - 1) * 1000; any phase outside 1 to 5 maps to
     * act VI.
     */
    private static int phaseStartStep(int phase) {
        return switch (phase) {
            case 1 -> 0;
            case 2 -> 1000;
            case 3 -> 2000;
            case 4 -> 3000;
            case 5 -> 4000;
            default -> 5000;
        };
    }

    private static int phaseStartFinishX(VoidHubSavedData data, int phase) {
        return switch (phase) {
            case 1 -> 9;
            case 2 -> act1LastFinishX();
            case 3 -> act2LastFinishX();
            case 4 -> act3LastFinishX();
            case 5 -> act4LastFinishX();
            default -> act5LastFinishX();
        };
    }

    /**
     * Computes act I's final finish x from its last lesson alone: start 562 plus courseEndX plus
     * 3, so a courseEndX of 40 gives 562 + 40 + 3 = 605.
     */
    private static int act1LastFinishX() {
        TutorialLesson last = TutorialLessons.firstTen()[9];
        int lastStart = FIRST_LESSON_X + 9 * LESSON_SPACING;
        return lastStart + last.courseEndX() + 3;
    }

    private static int act2LastFinishX() {
        TutorialLesson last = TutorialLessonsAct2.secondTen()[9];
        int lastStart = ACT2_FIRST_LESSON_X + 9 * ACT2_LESSON_SPACING;
        return lastStart + last.courseEndX() + 3;
    }

    private static int act3LastFinishX() {
        TutorialLesson last = TutorialLessonsAct3.thirdTen()[9];
        int lastStart = ACT3_FIRST_LESSON_X + 9 * ACT3_LESSON_SPACING;
        return lastStart + last.courseEndX() + 3;
    }

    private static int act4LastFinishX() {
        TutorialLesson last = TutorialLessonsAct4.fourthTen()[9];
        int lastStart = ACT4_FIRST_LESSON_X + 9 * ACT4_LESSON_SPACING;
        return lastStart + last.courseEndX() + 3;
    }

    /**
     * The last act V lesson is read at index 10, starting at 3448 + 10 * 118 = 4628, one more
     * lesson than the ten-lesson acts.
     */
    private static int act5LastFinishX() {
        TutorialLesson last = TutorialLessonsAct5.actFive()[10];
        int lastStart = ACT5_FIRST_LESSON_X + 10 * ACT5_LESSON_SPACING;
        return lastStart + last.courseEndX() + 3;
    }

    /**
     * Runs one scheduled step. If the level is no longer the void hub world or every act is
     * placed, it clears the placing flag and returns without queueing, which ends the chain.
     */
    private static void runBuildStep(ServerLevel level) {
        if (!VoidHubWorldHelper.isVoidHubWorld(level)) {
            abortBuild(level);
            return;
        }

        VoidHubSavedData data = VoidHubSavedData.get(level);
        if (isCampaignComplete(data)) {
            abortBuild(level);
            return;
        }

        // The act blocks are sequential ifs, not else-ifs: when an act's step returns false it has
        // just set its flag, so the cursor moves to the next act's intro value and this same call
        // places that intro at once.
        if (buildPhase == 1) {
            if (runAct1Step(level, data)) {
                return;
            }
            buildPhase = 2;
            buildStep = 1000;
            previousFinishX = act1LastFinishX();
        }

        if (buildPhase == 2) {
            if (runAct2Step(level, data)) {
                return;
            }
            buildPhase = 3;
            buildStep = 2000;
            previousFinishX = act2LastFinishX();
        }

        if (buildPhase == 3) {
            if (runAct3Step(level, data)) {
                return;
            }
            buildPhase = 4;
            buildStep = 3000;
            previousFinishX = act3LastFinishX();
        }

        if (buildPhase == 4) {
            if (runAct4Step(level, data)) {
                return;
            }
            buildPhase = 5;
            buildStep = 4000;
            previousFinishX = act4LastFinishX();
        }

        if (buildPhase == 5) {
            if (runAct5Step(level, data)) {
                return;
            }
            buildPhase = 6;
            buildStep = 5000;
            previousFinishX = act5LastFinishX();
        }

        // Act VI is last, so its step returns nothing and no phase change follows.
        runAct6Step(level, data);
    }

    /**
     * @return true if more work remains in act one
     */
    private static boolean runAct1Step(ServerLevel level, VoidHubSavedData data) {
        TutorialLesson[] lessons = TutorialLessons.firstTen();

        // Step 0 bridges from x 9 to four blocks before the first entry and places the campaign
        // sign, which is why placeLesson skips the bridge for lesson index 0.
        if (buildStep == 0) {
            TutorialRoomKit.bridgeEast(level, 9, FIRST_LESSON_X - 4, PATH_Z);

            TutorialBlockHelper.placeBubble(level, new BlockPos(18, 66, -2), "Campaign",
                    "&e&lBlock Effect Campaign\\n"
                            + "&765 lessons await to the east.\\n"
                            + "&7Each world teaches one new tool.\\n"
                            + "&7Step on a &bworld entry&7 to begin.");
            buildStep = 1;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        // Steps 1 onward map to lesson indexes 0 onward; once the index passes the array end the
        // act is finished and only the closing bubble remains.
        int lessonIndex = buildStep - 1;
        if (lessonIndex < lessons.length) {
            placeLesson(level, lessons[lessonIndex], lessonIndex, FIRST_LESSON_X, LESSON_SPACING);
            buildStep++;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        // The closing bubble sits 3 blocks past the last finish, off the path at z 2.
        TutorialBlockHelper.placeBubble(level, new BlockPos(previousFinishX + 3, 66, 2), "Coach Bubble",
                "&e&lAct I complete!\\n"
                        + "&7Ten lessons down. &6Act II&7 continues east.");
        // With the flag set, resolveStartPhase skips this act on any later resume, and returning
        // false without queueing lets runBuildStep go on to the next act in the same call.
        data.setTutorialsPlaced(true);
        return false;
    }

    private static boolean runAct2Step(ServerLevel level, VoidHubSavedData data) {
        TutorialLesson[] lessons = TutorialLessonsAct2.secondTen();

        if (buildStep == 1000) {
            // Bridges from one block past act I's last finish to four blocks before act II's first
            // entry, closing the gap between the two acts' columns.
            TutorialRoomKit.bridgeEast(level, previousFinishX + 1, ACT2_FIRST_LESSON_X - 4, PATH_Z);
            TutorialBlockHelper.placeBubble(level, new BlockPos(ACT2_FIRST_LESSON_X - 8, 66, -2), "Campaign",
                    "&6&lAct II — Advanced Movement\\n"
                            + "&7Orbs, levitation, glue, teleport.\\n"
                            + "&7Every lesson has a &echeckpoint&7.");
            buildStep = 1001;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        int lessonIndex = buildStep - 1001;
        if (lessonIndex < lessons.length) {
            placeLesson(level, lessons[lessonIndex], lessonIndex, ACT2_FIRST_LESSON_X, ACT2_LESSON_SPACING);
            buildStep++;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        TutorialBlockHelper.placeBubble(level, new BlockPos(previousFinishX + 3, 66, 2), "Coach Bubble",
                "&6&lAct II complete!\\n"
                        + "&7Twenty lessons done. &bAct III&7 lies ahead.");
        data.setTutorialAct2Placed(true);
        return false;
    }

    private static boolean runAct3Step(ServerLevel level, VoidHubSavedData data) {
        TutorialLesson[] lessons = TutorialLessonsAct3.thirdTen();

        // Acts III to V repeat act II's pattern, each with its own base step, columns, lesson
        // array and flag.
        if (buildStep == 2000) {
            TutorialRoomKit.bridgeEast(level, previousFinishX + 1, ACT3_FIRST_LESSON_X - 4, PATH_Z);
            TutorialBlockHelper.placeBubble(level, new BlockPos(ACT3_FIRST_LESSON_X - 8, 66, -2), "Campaign",
                    "&b&lAct III — Size & Survival\\n"
                            + "&7Shrink, grow, light, heavy, flight.");
            buildStep = 2001;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        int lessonIndex = buildStep - 2001;
        if (lessonIndex < lessons.length) {
            placeLesson(level, lessons[lessonIndex], lessonIndex, ACT3_FIRST_LESSON_X, ACT3_LESSON_SPACING);
            buildStep++;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        TutorialBlockHelper.placeBubble(level, new BlockPos(previousFinishX + 3, 66, 2), "Coach Bubble",
                "&b&lAct III complete!\\n"
                        + "&7Thirty lessons done. &5Act IV&7 awaits.");
        data.setTutorialAct3Placed(true);
        return false;
    }

    private static boolean runAct4Step(ServerLevel level, VoidHubSavedData data) {
        TutorialLesson[] lessons = TutorialLessonsAct4.fourthTen();

        if (buildStep == 3000) {
            TutorialRoomKit.bridgeEast(level, previousFinishX + 1, ACT4_FIRST_LESSON_X - 4, PATH_Z);
            TutorialBlockHelper.placeBubble(level, new BlockPos(ACT4_FIRST_LESSON_X - 8, 66, -2), "Campaign",
                    "&5&lAct IV — Custom Parkour\\n"
                            + "&7Preview, echo, rewind, fall timer…");
            buildStep = 3001;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        int lessonIndex = buildStep - 3001;
        if (lessonIndex < lessons.length) {
            placeLesson(level, lessons[lessonIndex], lessonIndex, ACT4_FIRST_LESSON_X, ACT4_LESSON_SPACING);
            buildStep++;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        TutorialBlockHelper.placeBubble(level, new BlockPos(previousFinishX + 3, 66, 2), "Coach Bubble",
                "&5&lAct IV complete!\\n"
                        + "&7Forty lessons done. &cAct V&7 — parkour tech ahead.");
        data.setTutorialAct4Placed(true);
        return false;
    }

    private static boolean runAct5Step(ServerLevel level, VoidHubSavedData data) {
        TutorialLesson[] lessons = TutorialLessonsAct5.actFive();

        if (buildStep == 4000) {
            TutorialRoomKit.bridgeEast(level, previousFinishX + 1, ACT5_FIRST_LESSON_X - 4, PATH_Z);
            TutorialBlockHelper.placeBubble(level, new BlockPos(ACT5_FIRST_LESSON_X - 8, 66, -2), "Campaign",
                    "&c&lAct V — Parkour Tech\\n"
                            + "&7Brittle, blink, ghost, movers, surge…");
            buildStep = 4001;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        int lessonIndex = buildStep - 4001;
        if (lessonIndex < lessons.length) {
            placeLesson(level, lessons[lessonIndex], lessonIndex, ACT5_FIRST_LESSON_X, ACT5_LESSON_SPACING);
            buildStep++;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return true;
        }

        TutorialBlockHelper.placeBubble(level, new BlockPos(previousFinishX + 3, 66, 2), "Coach Bubble",
                "&c&lAct V complete!\\n"
                        + "&7Fifty-one lessons done. &6Act VI&7 — zones, items, and chaos.");
        data.setTutorialAct5Placed(true);
        return false;
    }

    /**
     * Unlike the other acts, the final branch here ends the chain itself: it sets every act flag
     * and clears the placing flag, and nothing is queued afterwards.
     */
    private static void runAct6Step(ServerLevel level, VoidHubSavedData data) {
        TutorialLesson[] lessons = TutorialLessonsAct6.finale();

        if (buildStep == 5000) {
            TutorialRoomKit.bridgeEast(level, previousFinishX + 1, ACT6_FIRST_LESSON_X - 4, PATH_Z);
            TutorialBlockHelper.placeBubble(level, new BlockPos(ACT6_FIRST_LESSON_X - 8, 66, -2), "Campaign",
                    "&6&lAct VI — Finale\\n"
                            + "&7Zones, coins, magnets, hooks, and the last effects.\\n"
                            + "&7The longest lessons in the academy.");
            buildStep = 5001;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return;
        }

        int lessonIndex = buildStep - 5001;
        if (lessonIndex < lessons.length) {
            placeLesson(level, lessons[lessonIndex], lessonIndex, ACT6_FIRST_LESSON_X, ACT6_LESSON_SPACING);
            buildStep++;
            BlockEffectMod.queueServerWork(TICKS_PER_STEP, () -> runBuildStep(level));
            return;
        }

        TutorialBlockHelper.placeBubble(level, new BlockPos(previousFinishX + 3, 66, 2), "Headmaster",
                "&a&lCampaign complete!\\n"
                        + "&7You mastered all &e65&7 lessons.\\n"
                        + "&7The practice branch and outer worlds are yours.");
        data.setTutorialsPlaced(true);
        data.setTutorialAct2Placed(true);
        data.setTutorialAct3Placed(true);
        data.setTutorialAct4Placed(true);
        data.setTutorialAct5Placed(true);
        data.setTutorialAct6Placed(true);
        data.setTutorialsPlacing(false);
    }

    /**
     * Places one lesson in a fixed order: entry column from firstX and spacing, a bridge from the
     * previous finish, the course built through a room context carrying the lesson's own index,
     * then the lobby, whose finish x becomes previousFinishX.
     */
    private static void placeLesson(ServerLevel level, TutorialLesson lesson, int lessonIndex,
                                    int firstX, int spacing) {
        BlockPos entryOrigin = new BlockPos(firstX + lessonIndex * spacing, VoidHubBootstrap.WALK_Y, PATH_Z);
        // Index 0 needs no bridge here because the act's intro step already bridged up to its
        // entry.
        if (lessonIndex > 0) {
            TutorialRoomKit.bridgeEast(level, previousFinishX + 1, entryOrigin.getX() - 4, PATH_Z);
        }

        TutorialRoomContext ctx = new TutorialRoomContext(level, entryOrigin, lesson.index());
        lesson.course().build(ctx);

        TutorialRoomKit.RunSetup setup = TutorialRoomKit.placeLobby(level, entryOrigin, lesson);
        // The next lesson's bridge and the act's closing bubble both read this value.
        previousFinishX = setup.finish().getX();
    }

    /**
     * Clears only the placing flag; the act flags and the static cursor stay as they are, so a
     * later ensurePlaced resumes from the first unplaced act.
     */
    private static void abortBuild(ServerLevel level) {
        if (level != null) {
            VoidHubSavedData.get(level).setTutorialsPlacing(false);
        }
    }
}
