/*
 * WALL is the only solid target, and hooks() finds every live hook. The clear() step after each
 * test removes both, so neither test sees the other's wall or hook.
 */
package net.pelvalin.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.pelvalin.entity.GrapplingHookEntity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The first use launches a hook, which attaches to a solid block in range; the next use reels the player to it. */
class GrapplingHookItemTest {
	/**
	 * Two blocks above the floor and six blocks west of the player at x -6.5 on row 13.
	 */
	private static final BlockPos WALL = new BlockPos(-12, Host.FLOOR_Y + 2, 13);

	private static List<GrapplingHookEntity> hooks(Host host) {
		// Searches a box of 40 blocks either way from the origin, 0 to 200 high, and counts live
		// hooks only.
		return host.level.getEntitiesOfClass(GrapplingHookEntity.class, new AABB(-40, 0, -40, 40, 200, 40), hook -> hook.isAlive());
	}

	@AfterEach
	void clear() {
		Host host = Host.get();
		host.level.setBlock(WALL, Blocks.AIR.defaultBlockState(), 3);
		hooks(host).forEach(GrapplingHookEntity::discard);
	}

	@Test
	void hookAttachesToTheWallAndReelsThePlayerIn() {
		Host host = Play.at(-6.5, 13.5);
		// The wall is placed only in this test. Row 16.5 in the next test has nothing in its path.
		host.level.setBlock(WALL, Blocks.STONE.defaultBlockState(), 3);
		Play.run("give block_effect:grappling_hook", "look 90 0", "use");
		// The hook is attached right after the use, without any tick in between.
		assertEquals(1, hooks(host).size());
		assertTrue(hooks(host).get(0).isAttached());
		Play.run("tick 1", "use");
		// Yaw 90 faces towards -X, so a pull towards the wall gives a negative X velocity.
		assertTrue(host.player.getDeltaMovement().x < -1.0, "pulled west: " + host.player.getDeltaMovement());
		assertTrue(host.player.getDeltaMovement().y >= 0.25);
		assertTrue(hooks(host).isEmpty());
	}

	@Test
	void aHookInTheAirIsTakenBackWithoutAPull() {
		Host host = Play.at(-6.5, 16.5);
		Play.run("give block_effect:grappling_hook", "look 90 0", "use", "tick 1");
		assertFalse(hooks(host).get(0).isAttached());
		Play.run("use");
		// An unattached hook adds no motion at all along X.
		assertEquals(0.0, host.player.getDeltaMovement().x, 1e-9);
		assertTrue(hooks(host).isEmpty());
	}
}
