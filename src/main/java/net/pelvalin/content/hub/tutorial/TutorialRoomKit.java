/*
 * Builds the rooms for tutorial lessons in a server level. placeLobby lays floor and walk layers
 * from offset (-3,-3) to (3,3) around the entry origin, then places a world entry, a leaderboard
 * and a finish block. It configures the two block entities from the lesson, links the entry to the
 * board and to the finish, and adds two speech bubbles. The returned RunSetup gives the caller the
 * three positions and the teleport target without reading the level again. bridgeEast lays a
 * separate straight two-layer path along X at the hub floor height.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.hub.VoidHubBootstrap;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.LeaderboardType;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Shared room building for tutorial lessons. */
public final class TutorialRoomKit {

    private static final BlockState FLOOR = Blocks.SMOOTH_STONE.defaultBlockState();
    private static final BlockState WALK = Blocks.STONE_BRICKS.defaultBlockState();
    private static final BlockState ACCENT = Blocks.CYAN_TERRACOTTA.defaultBlockState();

    private TutorialRoomKit() {
    }

    /**
     * Holds the entry, leaderboard and finish positions plus the teleport coordinates written into
     * the entry; placeLobby always fills tpY with WorldEntryBlockEntity.DEFAULT_TP_Y.
     */
    public record RunSetup(
            BlockPos entry,
            BlockPos leaderboard,
            BlockPos finish,
            double tpX,
            double tpY,
            double tpZ
    ) {
    }

    /**
     * Builds a lesson lobby with its world entry, finish and leaderboard, and links them together.
     */
    public static RunSetup placeLobby(ServerLevel level, BlockPos entryOrigin, TutorialLesson lesson) {
        TutorialRoomContext room = new TutorialRoomContext(level, entryOrigin, lesson.index());
        TutorialBlockHelper.fillFloor(room, -3, -3, 3, 3, FLOOR);
        TutorialBlockHelper.fillWalk(room, -3, -3, 3, 3, WALK);
        TutorialBlockHelper.setBlock(level, room.walk(0, 0), ACCENT);

        BlockPos entryPos = room.walk(0, 0);
        BlockPos boardPos = room.walk(2, -2);
        // The finish sits three blocks past the lesson's course end on X, at the lesson's own
        // height and depth offsets from the room origin; for example, courseEndX 20 gives
        // room.at(23, finishDy, finishDz).
        BlockPos finishPos = room.at(lesson.courseEndX() + 3, lesson.finishDy(), lesson.finishDz());

        TutorialBlockHelper.setBlock(level, entryPos, BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK.get());
        TutorialBlockHelper.setBlock(level, boardPos, BlockEffectParkourRunContent.LEADERBOARD_BLOCK.get());
        TutorialBlockHelper.setBlock(level, finishPos, TutorialBlockHelper.finishState());

        // Configuration is skipped when the placed block did not produce a WorldEntryBlockEntity;
        // setChanged marks the configured entity so its data is saved.
        if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
            // Passes the lesson name, description and difficulty, an empty string, no entry price
            // with amount 0, and a teleport target of lesson X/Z at the default Y, the same values
            // returned in RunSetup below.
            entry.applyConfig(
                    lesson.worldName(),
                    lesson.description(),
                    lesson.difficulty(),
                    "",
                    EntryPriceType.NONE,
                    0,
                    lesson.tpX(),
                    WorldEntryBlockEntity.DEFAULT_TP_Y,
                    lesson.tpZ()
            );
            entry.setChanged();
        }

        if (level.getBlockEntity(boardPos) instanceof LeaderboardBlockEntity leaderboard) {
            // The title is the lesson world name prefixed with the &6&l formatting codes, and the
            // board is set to rank by time.
            leaderboard.applyConfig(
                    LeaderboardType.TIME,
                    "&6&l" + lesson.worldName(),
                    0.0,
                    0.5,
                    0.0,
                    true,
                    0.0f
            );
            leaderboard.setChanged();
        }

        // Linking runs only after all three blocks are placed and configured, because each link
        // refers to the block entities at these positions.
        ParkourRunLinkHelper.linkWorldEntryToBoard(level, entryPos, boardPos);
        ParkourRunLinkHelper.linkWorldEntryToFinish(level, entryPos, finishPos);

        // Passing the same state as old and new with flag 3 changes no block; it only resends each
        // position to clients so they see the configured block entity data.
        level.sendBlockUpdated(entryPos, level.getBlockState(entryPos), level.getBlockState(entryPos), 3);
        level.sendBlockUpdated(boardPos, level.getBlockState(boardPos), level.getBlockState(boardPos), 3);
        level.sendBlockUpdated(finishPos, level.getBlockState(finishPos), level.getBlockState(finishPos), 3);

        // The story bubble stands one block up at offset (0,-2) and uses the lesson speaker; the
        // hint bubble stands at (-2,2) and is labelled "Tip".
        TutorialBlockHelper.placeBubble(level, room.at(0, 1, -2), lesson.speaker(), lesson.story());
        TutorialBlockHelper.placeBubble(level, room.at(-2, 1, 2), "Tip", lesson.hint());

        return new RunSetup(entryPos, boardPos, finishPos, lesson.tpX(), WorldEntryBlockEntity.DEFAULT_TP_Y, lesson.tpZ());
    }

    /** Extends a walkable path along X with floor at y=64 and a cyan strip at y=65. */
    public static void bridgeEast(ServerLevel level, int fromX, int toX, int z) {
        // Ordering the ends lets callers pass them either way round; fromX 10 and toX 5 fill x = 5
        // through 10 inclusive.
        int minX = Math.min(fromX, toX);
        int maxX = Math.max(fromX, toX);
        for (int x = minX; x <= maxX; x++) {
            level.setBlockAndUpdate(new BlockPos(x, VoidHubBootstrap.FLOOR_Y, z), FLOOR);
            level.setBlockAndUpdate(new BlockPos(x, VoidHubBootstrap.FLOOR_Y + 1, z), Blocks.CYAN_CONCRETE.defaultBlockState());
        }
    }
}
