package net.pelvalin.mixin;

import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The host applies the mod's mixins: the jump accessor reaches the player's jump flag, and the player jumps. */
class LivingEntityJumpAccessorTest {
	@Test
	void settingTheJumpFlagMakesThePlayerJump() {
		Host host = Host.get();
		host.player.teleportTo(3.5, Host.FLOOR_Y + 1, 3.5);
		// Two ticks let the player settle on the floor before the jump.
		host.tick(2);
		((LivingEntityJumpAccessor) host.player).setJumping(true);
		assertTrue(((LivingEntityJumpAccessor) host.player).getJumping());
		host.tick(3);
		((LivingEntityJumpAccessor) host.player).setJumping(false);
		assertTrue(host.player.getY() > Host.FLOOR_Y + 1.5, "player rose to " + host.player.getY());
	}
}
