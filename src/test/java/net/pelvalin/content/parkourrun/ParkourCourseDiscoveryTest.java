package net.pelvalin.content.parkourrun;

import org.junit.jupiter.api.Test;
import standin.Play;

import static net.pelvalin.client.patchouli.DiscoveryBookTest.freshDiscoverer;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A run started at a world entry records its course, which the discoveries book lists; a run the player cannot pay for records
 * nothing. Its timer shows on the action bar, hidden while the player jumps when the map's game rule says so.
 */
class ParkourCourseDiscoveryTest {
	private static final String[] COURSES_PAGE = {"book block_effect:discoveries", "click Parkour Courses", "print screen", "close"};

	@Test
	void aStartedRunPutsItsCourseOnTheCoursesPage() {
		freshDiscoverer(13.5, 12.5);
		Play.run("give block_effect:world_entry_block", "useon 15 63 10", "give block_effect:finish_zone_block", "useon 17 63 10",
				"gamemode creative", "useon 15 64 10", "type 2 A short climb", "click gui.done", "gamemode survival",
				"tp 15.5 65 10.5", "tick 2", "click begin", "tick 21");
		String page = Play.run(COURSES_PAGE);
		// The finish zone ends the run; then the blocks go.
		String end = Play.run("tp 17.5 64 10.5", "tick 2", "break 15 64 10", "break 17 64 10");
		assertTrue(page.contains("'Parkour'") && page.contains("course_difficulty[difficulty.block_effect.normal]")
				&& page.contains("'A short climb'"), page);
		assertTrue(end.contains("parkour_run.finished"), end);
	}

	@Test
	void aRunThePlayerCannotPayForRecordsNoCourse() {
		freshDiscoverer(13.5, 16.5);
		String prompt = Play.run("give block_effect:world_entry_block", "useon 15 63 14", "gamemode creative", "useon 15 64 14",
				"click price.block_effect.none", "type 4 5", "click gui.done", "gamemode survival", "tp 15.5 65 14.5", "tick 2", "print screen",
				"click begin", "tick 21");
		String page = Play.run(COURSES_PAGE);
		Play.run("break 15 64 14");
		assertTrue(prompt.contains("price_coins[5]") && prompt.contains("cannot_pay") && !prompt.contains("parkour_run.started"), prompt);
		assertTrue(page.contains("courses_empty"), page);
	}

	@Test
	void theGameRuleHidesTheRunTimerWhileThePlayerJumps() {
		Play.at(13.5, 18.5);
		Play.run("gamerule blockEffectHideTimerWhileJumping true", "give block_effect:world_entry_block", "useon 15 63 18",
				"give block_effect:finish_zone_block", "useon 15 63 4", "gamemode creative", "useon 15 64 18", "click gui.done", "gamemode survival",
				"tp 15.5 65 18.5", "tick 2", "click begin", "tick 21", "close", "tp 15.5 64 14.5", "tick 4");
		String ground = Play.run("print hud");
		String jumping = Play.run("jump", "tick 2", "print hud");
		String ruleOff = Play.run("tick 12", "gamerule blockEffectHideTimerWhileJumping false", "jump", "tick 2", "print hud");
		assertTrue(ground.contains("[action bar] \u23f1 0:00."), ground);
		assertTrue(jumping.contains("[action bar] \u2726 0 message.block_effect.parkour_run.fails_label"), jumping);
		assertTrue(ruleOff.contains("[action bar] \u23f1 0:0"), ruleOff);
	}
}
