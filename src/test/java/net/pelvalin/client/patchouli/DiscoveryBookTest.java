package net.pelvalin.client.patchouli;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The discoveries book: its landing page lists the player's recent finds, its orb-tier pages the tiers the player has used. */
public class DiscoveryBookTest {
	/** A player who has found nothing yet, on both sides. */
	public static Host freshDiscoverer(double x, double z) {
		Host host = Play.at(x, z);
		// Finds are kept under be_discoveries on both the server and the client player, so both
		// are cleared.
		host.player.getPersistentData().remove("be_discoveries");
		host.localPlayer.getPersistentData().remove("be_discoveries");
		return host;
	}

	@Test
	void theLandingPageListsAnEffectBlockSteppedOnAndAnOrbUsed() {
		freshDiscoverer(12.5, -20.5);
		// Standing on the dizzy block also gives the dizzy effect, so the block makes two finds
		// and the orb one.
		Play.run("give block_effect:dizzy_block", "useon 12 63 -20", "tp 12.5 65 -19.5", "tick 2", "give block_effect:speedorbcommon", "use");
		String screen = Play.run("book block_effect:discoveries", "print screen");
		Play.run("close", "break 12 64 -20");
		// Only recent-find lines end in "(overworld)'". Each line is cut from its first quote so
		// only the shown text is compared.
		List<String> recent = screen.lines().filter(l -> l.contains("(overworld)'")).map(l -> l.substring(l.indexOf('\''))).toList();
		// Newest first; the effect and its block share the effect's name; a name is cut to 16 characters.
		assertEquals(List.of("'Speed Orb (Comm\u2026 (overworld)'", "'Dizzy (overworld)'", "'Dizzy (overworld)'"), recent);
	}

	@Test
	void theOrbTierPageShowsOnlyTheTiersUsedWithTheirLinesFromTheSpecs() {
		freshDiscoverer(12.5, -16.5);
		// Only the common and epic speed orbs are used, so the uncommon and rare lines stay
		// hidden.
		Play.run("give block_effect:speedorbcommon", "use", "give block_effect:speedorbepic", "use");
		String page = Play.run("book block_effect:discoveries", "click Orb Tiers", "print screen");
		Play.run("close");
		List<String> texts = page.lines().filter(l -> l.startsWith("  text ")).map(l -> l.substring(l.indexOf('\''))).toList();
		// The orb tiers run over 25 spreads.
		assertTrue(texts.contains("'Orb Tiers (1/25)'"));
		// The left page, down to the first line of the right page.
		List<String> left = texts.subList(texts.indexOf("'Speed orbs'"), texts.indexOf("'Jump Boost orbs'"));
		assertEquals(List.of("'Speed orbs'", "'Common:'", "'- Speed I, 15 seconds'", "'Uncommon:'", "'- ????????'", "'Rare:'",
				"'- ????????'", "'Epic:'", "'- Right click : Speed V, 120 seconds'", "'- Shift right click : ???'"), left);
	}

	@Test
	void aCustomEffectOrbHasItsTierPageAfterTheLegacyOnes() {
		freshDiscoverer(12.5, -12.5);
		// Only the uncommon dizzy orb is used, so only that tier is shown.
		Play.run("give block_effect:dizzy_orbuncommon", "use", "book block_effect:discoveries", "click Orb Tiers");
		// Spread 16 of 25 opens on the first custom page.
		for (int i = 1; i < 16; i++)
			Play.run("click >");
		String page = Play.run("print screen");
		Play.run("close");
		List<String> texts = page.lines().filter(l -> l.startsWith("  text ")).map(l -> l.substring(l.indexOf('\''))).toList();
		List<String> left = texts.subList(texts.indexOf("'Dizzy orbs'"), texts.indexOf("'Sneeze orbs'"));
		assertEquals(List.of("'Dizzy orbs'", "'Common:'", "'- ????????'", "'Uncommon:'", "'- Dizzy II, 30 seconds'", "'Rare:'",
				"'- ????????'", "'Epic:'", "'- Right click : ????????'", "'- Shift right click : ????????'"), left);
	}
}
