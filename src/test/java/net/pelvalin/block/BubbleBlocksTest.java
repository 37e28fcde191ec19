/*
 * Drives a scripted player through placing and editing three kinds of text blocks and a choice
 * bubble, then searches the text Play.run returns for what the screen, chat and HUD showed. Each
 * test first moves the player with Play.at, then runs one command list in order, where later
 * commands rely on earlier ones, such as an item given before it is held or used.
 */
package net.pelvalin.block;

import org.junit.jupiter.api.Test;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Text bubbles, holograms and chat messages show the text an editor saved; a choice bubble's button pays only within reach. */
class BubbleBlocksTest {
	@Test
	void eachBubbleShowsTheTextItsEditorSaved() {
		Play.at(0.5, -16.5);
		// Each block is placed by using its item on the ground at y 63 so it stands at y 64, then
		// used again at y 64 to open its editor. The last steps return to survival, use the chat
		// block and step beside the bubble before the screen is printed.
		String seen = Play.run("gamemode creative", "give block_effect:textbubble", "useon 0 63 -20", "useon 0 64 -20", "type 2 Hello traveller",
				"click Save", "give block_effect:hologram", "hold 1", "useon 3 63 -20", "useon 3 64 -20", "type 1 Welcome home", "click Save",
				"give block_effect:chat_message", "hold 2", "useon 6 63 -20", "useon 6 64 -20", "type 1 Hi there", "click Save",
				"gamemode survival", "hold 3", "useon 6 64 -20", "tp 0.5 64 -19.5", "tick 2", "print screen");
		assertTrue(seen.lines().anyMatch(l -> l.startsWith("  text ") && l.endsWith("'Hello traveller'")), "bubble overlay: " + seen);
		assertTrue(seen.contains("normal 'Welcome home'"), "hologram text: " + seen);
		assertTrue(seen.contains("[chat] Hi there"), "chat message: " + seen);
	}

	@Test
	void aChoiceGivesItsCoinsWithinReachAndNothingFromAfar() {
		Play.at(-3.5, -16.5);
		String seen = Play.run("give block_effect:choice_bubble", "useon -4 63 -19", "useon -4 64 -19", "click Gift coins", "tick 1",
				"useon -4 64 -19", "tp 6.5 64 -10.5", "click Gift coins", "key key.inventory", "print hud");
		// Splitting on the phrase gives one more piece than it occurs, so 2 means the button was
		// clicked twice: once beside the bubble and once after the teleport away.
		assertEquals(2, seen.split("clicked 'Gift coins'").length - 1, "the dialog was open both times: " + seen);
		// A single Coins value of 10 is taken to mean only the near click paid.
		assertTrue(seen.contains("'Coins: 10'"), seen);
	}
}
