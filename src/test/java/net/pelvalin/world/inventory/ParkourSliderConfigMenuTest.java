package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import net.pelvalin.block.entity.BrittleBlockEntity;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A wrench on a brittle or blink block opens the time slider, capped by the wrench; closing it saves the time. */
class ParkourSliderConfigMenuTest {
	@Test
	void brittleBreakTimeIsSavedAndTheBlinkPeriodCappedByTheWrench() {
		Host host = Play.at(11.5, -20.5);
		Play.run("give block_effect:brittle_block", "useon 11 63 -19", "give block_effect:twig_wrench",
				"useon 11 64 -19", "slide 1 4.5", "close");
		// "useon 11 63 -19" puts the block on the floor's top at y 64. The wrench is then used
		// there and the time is read there.
		assertEquals(4.5, ((BrittleBlockEntity) host.level.getBlockEntity(new BlockPos(11, 64, -19))).getBreakTime());

		host.player.getInventory().clearContent();
		Play.run("give block_effect:blink_block", "useon 11 63 -17", "give block_effect:twig_wrench",
				"useon 11 64 -17", "slide 1 30", "close");
		// The slider asked for 30, but 10 is stored because the twig wrench caps the blink period
		// there.
		assertEquals(10, host.level.getBlockEntity(new BlockPos(11, 64, -17)).getPersistentData().getDouble("toggle_period"));
		Play.run("break 11 64 -19", "break 11 64 -17");
	}
}
