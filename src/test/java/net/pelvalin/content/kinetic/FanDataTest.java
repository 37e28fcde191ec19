package net.pelvalin.content.kinetic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A fan's settings reach the client's copy of its block entity: its defaults when placed, the player's values once saved. */
class FanDataTest {
	@Test
	void theClientCopyCarriesTheFansSettings() {
		Host host = Play.at(16.5, -14.5);
		Play.run("give block_effect:fan_block", "useon 16 63 -12");
		CompoundTag placed = host.clientLevel.getBlockEntity(new BlockPos(16, 64, -12)).getPersistentData();
		assertEquals(6, placed.getInt("fan_range"));
		Play.run("give block_effect:blockeffect_modifier", "gamemode creative", "useon 16 64 -12", "slide 1 -0.5", "slide 2 11", "close", "tick 1");
		CompoundTag saved = host.clientLevel.getBlockEntity(new BlockPos(16, 64, -12)).getPersistentData();
		String reopened = Play.run("useon 16 64 -12", "print screen", "close", "break 16 64 -12");
		assertEquals(-0.5, saved.getDouble("fan_strength"), 1e-9);
		assertEquals(11, saved.getInt("fan_range"));
		assertTrue(reopened.contains("'-0.50'") && reopened.contains("'11'"), "the screen reads the client copy: " + reopened);
	}
}
