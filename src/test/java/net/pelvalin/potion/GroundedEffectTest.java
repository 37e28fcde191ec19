/*
 * Drinks a grounded orb and tries a jump, then jumps again once the effect has run out.
 */
package net.pelvalin.potion;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** While grounded, LivingEntityGroundedJumpMixin cancels the player's jumps. */
class GroundedEffectTest {
	@Test
	void aGroundedPlayerCannotJumpUntilTheEffectRunsOut() {
		Host host = Play.at(-2.5, -5.5);
		Play.run("tick 1", "give block_effect:grounded_orbcommon", "use", "jump", "tick 2");
		// Y still at 64 two ticks after the jump means the player never left the floor.
		assertEquals(64.0, host.player.getY(), 1e-6);
		Play.run("tick 400", "jump");
		assertTrue(host.player.getY() > 64.3, "jumped to " + host.player.getY());
	}
}
