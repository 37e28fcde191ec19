package net.pelvalin.perk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The teleport perk moves the player along its look; aimed at a wall, it stops in front of it, not inside. */
class PerkTeleportTest {
	@Test
	void aTeleportAimedAtAWallEndsInFrontOfIt() {
		Host host = Play.at(0.5, 30.5);
		// Stone at x 4 from y 64 to 67 stands across the whole path of the player's height.
		for (int y = 64; y <= 67; y++)
			host.level.setBlock(new BlockPos(4, y, 30), Blocks.STONE.defaultBlockState(), 3);
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		vars.perkTeleportTier = 1;
		Play.run("look -90 0", "key perk_teleport");
		// The wall's face is at x 4; 0.35 is the player's half width of 0.3 plus a margin of 0.05.
		assertEquals(4 - 0.35, host.player.getX(), 0.01, "half the player's width and a margin before the wall's face");
		vars.perkTeleportTier = 0;
	}
}
