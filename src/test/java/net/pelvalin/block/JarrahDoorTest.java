/*
 * Places the Jarrah door item once and checks on the server level that it fills two stacked cells
 * with the lower and upper halves, that using the lower half opens the upper one too, and that
 * breaking the upper half also clears the lower.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Jarrah door item places both halves, and they open and go together. */
class JarrahDoorTest {
	@Test
	void jarrahDoorIsPlacedTwoBlocksTallAndActsAsOne() {
		Host host = Play.at(-15.5, 19.5);
		BlockPos lower = new BlockPos(-16, 64, 22);
		Play.run("give block_effect:jarrah_door", "useon -16 63 22");
		assertEquals(DoubleBlockHalf.LOWER, host.level.getBlockState(lower).getValue(DoorBlock.HALF));
		assertEquals(DoubleBlockHalf.UPPER, host.level.getBlockState(lower.above()).getValue(DoorBlock.HALF));
		Play.run("useon -16 64 22");
		assertTrue(host.level.getBlockState(lower.above()).getValue(DoorBlock.OPEN));
		// Only the upper half at y 65 is broken, so the air at y 64 shows the removal carried
		// down.
		Play.run("break -16 65 22");
		assertTrue(host.level.getBlockState(lower).isAir());
	}
}
