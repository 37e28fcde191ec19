/*
 * Builds the hub platform in a void hub overworld once, tracked by a persisted flag, and exposes
 * the layout constants that other hub code reads. ensureHub checks the world type, then places the
 * floor, paths, spawnpoint, checkpoint and text bubbles, sets the world spawn and records the
 * flags. Tutorial placement follows on every call. Players stand at WALK_Y, one block above the
 * floor at HUB_Y.
 */
package net.pelvalin.content.hub;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.content.hub.tutorial.TutorialCampaignBootstrap;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Builds the central hub once in a void hub world.
 */
public final class VoidHubBootstrap {
	public static final int HUB_Y = 64;
	/** Top walkable block of the platform. */
	public static final int FLOOR_Y = HUB_Y;
	/** Feet Y (spawn / checkpoint stand here). */
	public static final int WALK_Y = HUB_Y + 1;
	public static final BlockPos SPAWN_POS = new BlockPos(0, WALK_Y, 0);
	/** Checkpoint two blocks west of spawn. */
	public static final BlockPos CHECKPOINT_POS = new BlockPos(-2, WALK_Y, 0);
	/**
	 * These must stay declared after SPAWN_POS and CHECKPOINT_POS, because static fields
	 * initialize in textual order. The centered values are (0.5, 65, 0.5) and (-1.5, 65, 0.5).
	 */
	public static final Vec3 SPAWN_CENTER = centerOf(SPAWN_POS);
	public static final Vec3 CHECKPOINT_CENTER = centerOf(CHECKPOINT_POS);
	/**
	 * This is 64.5, half a block below the platform's top surface at 65.0, where standing players'
	 * feet rest. The void-fail handler teleports survival players whose Y drops under it.
	 */
	public static final double VOID_FAIL_Y = HUB_Y + 0.5;
	public static final int PLATFORM_RADIUS = 10;

	private VoidHubBootstrap() {}

	public static void ensureHub(ServerLevel level) {
		if (!VoidHubWorldHelper.isVoidHubWorld(level)) return;

		VoidHubSavedData data = VoidHubSavedData.get(level);
		// placeHub runs before the flag is set, so if it throws, the flag stays false and the next
		// call rebuilds the hub.
		if (!data.isHubPlaced()) {
			placeHub(level);
			level.setDefaultSpawnPos(SPAWN_POS, 0.0F);
			data.setHubPlaced(true);
			data.setVoidHubWorld(true);
		}
		// This sits outside the hubPlaced check, so it is reached on every call in a void hub
		// world.
		TutorialCampaignBootstrap.ensurePlaced(level);
	}

	private static void placeHub(ServerLevel level) {
		BlockState floor = Blocks.QUARTZ_BLOCK.defaultBlockState();
		BlockState edge = Blocks.SMOOTH_QUARTZ.defaultBlockState();
		BlockState tutorialPath = Blocks.CYAN_CONCRETE.defaultBlockState();
		BlockState practicePath = Blocks.ORANGE_CONCRETE.defaultBlockState();

		for (int x = -PLATFORM_RADIUS; x <= PLATFORM_RADIUS; x++) {
			for (int z = -PLATFORM_RADIUS; z <= PLATFORM_RADIUS; z++) {
				// A radius of 10 gives a 21 by 21 square from -10 to 10. Cells with either
				// coordinate at ±10 form the smooth-quartz rim.
				boolean border = Math.abs(x) == PLATFORM_RADIUS || Math.abs(z) == PLATFORM_RADIUS;
				level.setBlockAndUpdate(new BlockPos(x, FLOOR_Y, z), border ? edge : floor);
			}
		}

		// Paths sit one block above the floor at Y 65 and start at 1 so they skip the spawnpoint
		// at the origin. The tutorial path runs east along z = 0 and the practice path runs south
		// along x = 0.
		for (int x = 1; x <= 8; x++) {
			level.setBlockAndUpdate(new BlockPos(x, FLOOR_Y + 1, 0), tutorialPath);
		}
		for (int z = 1; z <= 8; z++) {
			level.setBlockAndUpdate(new BlockPos(0, FLOOR_Y + 1, z), practicePath);
		}

		level.setBlockAndUpdate(SPAWN_POS, BlockEffectModBlocks.SPAWNPOINT.get().defaultBlockState());
		level.setBlockAndUpdate(CHECKPOINT_POS, BlockEffectModBlocks.CHECKPOINT.get().defaultBlockState());

		placeWelcomeBubble(level, new BlockPos(0, FLOOR_Y + 2, -3));
		placeBranchBubble(
				level,
				new BlockPos(7, FLOOR_Y + 2, 0),
				"Tutorial",
				"&bCampaign: 10 lessons to the east.\\n&7Each has a world entry, leaderboard, and finish line.");
		placeBranchBubble(
				level,
				new BlockPos(0, FLOOR_Y + 2, 7),
				"Practice",
				"&6Walk south along the orange path.\\n&7Coming in a future update.");
	}

	private static Vec3 centerOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
	}

	private static void placeWelcomeBubble(ServerLevel level, BlockPos pos) {
		level.setBlockAndUpdate(pos, BlockEffectModBlocks.TEXTBUBBLE.get().defaultBlockState());
		if (level.getBlockEntity(pos) instanceof TextbubbleBlockEntity bubble) {
			bubble.applyConfig(
					"Block Effect Hub",
					"&eWelcome to the void hub!\\n&7Step on the &aspawnpoint&7, then explore.\\n&7Falling into the void sends you back to &echeckpoint&7.\\n&7Tutorial: &bcyan&7 | Practice: &6orange",
					0,
					0,
					0,
					true,
					0F,
					true);
		}
	}

	private static void placeBranchBubble(ServerLevel level, BlockPos pos, String speaker, String text) {
		level.setBlockAndUpdate(pos, BlockEffectModBlocks.TEXTBUBBLE.get().defaultBlockState());
		if (level.getBlockEntity(pos) instanceof TextbubbleBlockEntity bubble) {
			bubble.applyConfig(speaker, text, 0, 0, 0, true, 0F, true);
		}
	}
}
