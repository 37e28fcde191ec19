/*
 * Five scripted runs drive the game through Play.run, which returns the text printed while its
 * commands ran, and the assertions search that text. Each test works in its own patch of the floor
 * so the blocks it places do not overlap another test's. The two book tests share COURSES_PAGE and
 * read the page while the run is still going. Some tests break the blocks they placed once all
 * text has been captured.
 */
package net.pelvalin.content.parkourrun;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static net.pelvalin.client.patchouli.DiscoveryBookTest.freshDiscoverer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Parkour runs: a run started at a world entry records its course for the discoveries book (none when the player cannot pay)
 * and puts its time and falls on the leaderboard; its timer shows on the action bar, hidden while the player jumps when the
 * map's game rule says so; a checkpoint zone sets the checkpoint.
 */
class ParkourCourseDiscoveryTest {
	/**
	 * Opens the discoveries book, goes to the Parkour Courses page, captures the screen text and
	 * closes the book.
	 */
	private static final String[] COURSES_PAGE = {"book block_effect:discoveries", "click Parkour Courses", "print screen", "close"};

	/**
	 * The course name, difficulty and typed description must all appear on the page before the
	 * finish zone ends the run.
	 */
	@Test
	void aStartedRunPutsItsCourseOnTheCoursesPage() {
		// Both book tests start from freshDiscoverer. The second one expects an empty courses
		// page, so no course may carry over from an earlier test.
		freshDiscoverer(13.5, 12.5);
		// Each useon on a floor block at y 63 places its block at y 64: the entry at x 15 and the
		// finish zone two blocks east at x 17. The player switches to creative to open the entry's
		// editor, types the description into field 2, then goes back to survival and stands on the
		// entry before clicking Start.
		Play.run("give block_effect:world_entry_block", "useon 15 63 10", "give block_effect:finish_zone_block", "useon 17 63 10",
				"gamemode creative", "useon 15 64 10", "type 2 A short climb", "click gui.done", "gamemode survival",
				"tp 15.5 65 10.5", "tick 2", "click Start", "tick 21");
		// The page is captured mid-run, before the teleport into the finish zone.
		String page = Play.run(COURSES_PAGE);
		// The finish zone ends the run; then the blocks go.
		String end = Play.run("tp 17.5 64 10.5", "tick 2", "break 15 64 10", "break 17 64 10");
		// "A short climb" is the text typed into field 2 of the entry's editor.
		assertTrue(page.contains("'Parkour'") && page.contains("Difficulty: Normal")
				&& page.contains("'A short climb'"), page);
		assertTrue(end.contains("Course complete!"), end);
	}

	@Test
	void aRunThePlayerCannotPayForRecordsNoCourse() {
		freshDiscoverer(13.5, 16.5);
		// "Free" is clicked and 5 is typed into field 4, which should set a price of 5 coins. The
		// screen is printed after stepping on the entry but before Start, so prompt holds the
		// price check.
		String prompt = Play.run("give block_effect:world_entry_block", "useon 15 63 14", "gamemode creative", "useon 15 64 14",
				"click Free", "type 4 5", "click gui.done", "gamemode survival", "tp 15.5 65 14.5", "tick 2", "print screen",
				"click Start", "tick 21");
		String page = Play.run(COURSES_PAGE);
		Play.run("break 15 64 14");
		// A run that was refused must not print "Run started", and it must record no course.
		assertTrue(prompt.contains("5 coins") && prompt.contains("can't afford the entry price") && !prompt.contains("Run started"), prompt);
		assertTrue(page.contains("No courses visited yet"), page);
	}

	@Test
	void theGameRuleHidesTheRunTimerWhileThePlayerJumps() {
		Play.at(13.5, 18.5);
		// The finish zone sits at z 4, away from where the player later stands at z 14.5. So while
		// the player is on plain floor the run is still going and the timer keeps showing.
		Play.run("gamerule blockEffectHideTimerWhileJumping true", "give block_effect:world_entry_block", "useon 15 63 18",
				"give block_effect:finish_zone_block", "useon 15 63 4", "gamemode creative", "useon 15 64 18", "click gui.done", "gamemode survival",
				"tp 15.5 65 18.5", "tick 2", "click Start", "tick 21", "close", "tp 15.5 64 14.5", "tick 4");
		String ground = Play.run("print hud");
		String jumping = Play.run("jump", "tick 2", "print hud");
		// The 12 ticks let the first jump land before the rule is switched off and the player
		// jumps again.
		String ruleOff = Play.run("tick 12", "gamerule blockEffectHideTimerWhileJumping false", "jump", "tick 2", "print hud");
		assertTrue(ground.contains("[action bar] \u23f1 0:00."), ground);
		assertTrue(jumping.contains("[action bar] \u2726 0 falls"), jumping);
		// Only the prefix "0:0" is matched, so the check holds while the clock has moved on from
		// the first reading.
		assertTrue(ruleOff.contains("[action bar] \u23f1 0:0"), ruleOff);
	}

	@Test
	void aFinishedRunPutsItsTimeAndFallsOnTheLeaderboard() {
		Play.at(13.5, 12.5);
		// The hotbar slots follow the give order: entry 0, finish 1, leaderboard 2, checkpoint 3,
		// fall block 4. The player steps on the checkpoint at x 11 before the entry, so a fall has
		// somewhere to send them back to.
		Play.run("give block_effect:world_entry_block", "give block_effect:finish_zone_block", "give block_effect:leaderboard_block",
				"give block_effect:checkpoint", "give block_effect:fallblock", "useon 15 63 10", "hold 1", "useon 15 63 16", "hold 2", "useon 13 63 6",
				"hold 3", "useon 11 63 10", "hold 4", "useon 11 63 13", "gamemode creative", "useon 15 64 10", "click gui.done", "gamemode survival",
				"tp 11.5 65 10.5", "tick 2", "tp 15.5 65 10.5", "tick 2", "click Start", "tick 21", "close");
		// One fall on the fall block, then the finish wall across the course.
		String run = Play.run("tp 11.5 67 13.5", "tick 10", "tp 15.5 64 16.5", "tick 2", "print screen");
		// The time is captured as m:ss.cc so the next check can look for the same value on the
		// board.
		Matcher finished = Pattern.compile("Course complete! Time: (\\d:\\d\\d\\.\\d\\d), falls: 1, coins: 0").matcher(run);
		assertTrue(finished.find(), run);
		assertTrue(run.contains("1. §fPlayer §8- §e" + finished.group(1) + "'"), "the board shows the time: " + run);
		// Slot 5 is empty, so the two uses are made with a bare hand on the leaderboard block at
		// 13 64 6. After them the board shows its falls ranking.
		String falls = Play.run("hold 5", "useon 13 64 6", "useon 13 64 6", "print screen");
		assertTrue(falls.contains("§cFails") && falls.contains("1. §fPlayer §8- §e1 falls'"), falls);
	}

	@Test
	void enteringACheckpointZoneSetsTheCheckpointAFallSendsBackTo() {
		Host host = Play.at(0.5, 0.5);
		// The zone is placed at 6 64 6 and the fall block at -6 64 -6. The player visits 3.5, 5.5
		// and then 8.5, 8.5 before dropping onto the fall block from y 67.
		Play.run("give block_effect:checkpoint_zone_block", "give block_effect:fallblock", "useon 6 63 6", "hold 1", "useon -6 63 -6",
				"tp 3.5 64 5.5", "tick 3", "tp 8.5 64 8.5", "tick 3", "tp -5.5 67 -5.5", "tick 10");
		// The player comes back to the first spot visited, not the second one at 8.5, 8.5.
		assertEquals(3.5, host.player.getX(), 1e-6);
		assertEquals(5.5, host.player.getZ(), 1e-6);
	}
}
