package net.pelvalin.content.zones;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A title zone shows its title and subtitle to a player walking in, their '&' codes turned into formatting codes. */
class TitleZoneTest {
	@Test
	void enteringShowsTheTitleWithItsCodesConverted() {
		Host host = Play.at(14.5, -3.5);
		// Field 4 holds the title and field 5 the subtitle.
		Play.run("give block_effect:titlezone", "useon 14 63 -10", "give block_effect:blockeffect_modifier", "gamemode creative",
				"useon 14 64 -10", "type 4 Zone title&6Gold", "type 5 &aGo &Lfast &zx&", "close", "gamemode survival", "tick 1",
				"tp 14.5 64 -9.5", "tick 4", "break 14 64 -10");
		// Zones look every 4 ticks. Codes may be upper case; '&' before a non-code, or at the end, stays as typed.
		assertEquals("Zone title\u00a76Gold", host.title.getString());
		assertEquals("\u00a7aGo \u00a7lfast &zx&", host.subtitle.getString());
		// Cleared so a later test does not see this title.
		host.title = host.subtitle = null;
	}

	@Test
	void leavingAndEnteringAgainShowsTheTitleAgain() {
		Host host = Play.at(14.5, -3.5);
		Play.run("give block_effect:titlezone", "useon 14 63 -10", "give block_effect:blockeffect_modifier", "gamemode creative",
				"useon 14 64 -10", "type 4 Hi", "close", "gamemode survival", "tp 14.5 64 -9.5", "tick 4");
		// Clears the first showing, so only the re-entry can set the title again.
		host.title = null;
		// The zone box ends at z -7; the player teleports well past it, then back in.
		Play.run("tp 14.5 64 0.5", "tick 4", "tp 14.5 64 -9.5", "tick 4");
		assertEquals("Hi", host.title.getString());
		host.title = host.subtitle = null;
	}
}
