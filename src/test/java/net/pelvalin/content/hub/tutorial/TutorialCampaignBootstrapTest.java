package net.pelvalin.content.hub.tutorial;

import net.minecraft.core.BlockPos;
import net.pelvalin.content.hub.VoidHubSavedData;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectParkourRunContent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The tutorial campaign, built in a void-hub world, keeps every lesson's blocks: none is built over by a later one. */
class TutorialCampaignBootstrapTest {
	@AfterAll
	static void backToTheFlatWorld() {
		Host.get().startWorld("flat");
	}

	@Test
	void lessonsKeepTheirFinishAndEffectBlocks() {
		Host host = Host.get();
		// A build an earlier void-hub world left running ends first: both would move the same build cursor.
		host.tick(600);
		host.startWorld("void_hub");
		for (int i = 0; i < 100 && !VoidHubSavedData.get(host.level).isTutorialAct6Placed(); i++)
			host.tick(10);
		assertTrue(VoidHubSavedData.get(host.level).isTutorialAct6Placed(), "campaign built");
		// Each act VI lesson's finish block, three past its course end
		TutorialLesson[] act6 = TutorialLessonsAct6.finale();
		for (int i = 0; i < act6.length; i++) {
			int origin = TutorialCampaignBootstrap.ACT6_FIRST_LESSON_X + i * TutorialCampaignBootstrap.ACT6_LESSON_SPACING;
			BlockPos finish = new BlockPos(origin + act6[i].courseEndX() + 3, 65 + act6[i].finishDy(), act6[i].finishDz());
			assertTrue(host.level.getBlockState(finish).is(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK.get()), act6[i].index() + ": " + host.describeBlock(finish));
		}
		// Lesson 29, ninth of act III: a flight block on each island's walking row
		int origin29 = TutorialCampaignBootstrap.ACT3_FIRST_LESSON_X + 8 * TutorialCampaignBootstrap.ACT3_LESSON_SPACING;
		for (int island : new int[]{12, 21, 30, 39, 48, 57, 66, 74}) {
			BlockPos flight = new BlockPos(origin29 + island, 70, 0);
			assertTrue(host.level.getBlockState(flight).is(BlockEffectModBlocks.FLIGHTBLOCK.get()), host.describeBlock(flight));
		}
	}
}
