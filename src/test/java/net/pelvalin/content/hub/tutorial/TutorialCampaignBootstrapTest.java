package net.pelvalin.content.hub.tutorial;

import net.minecraft.core.BlockPos;
import net.pelvalin.content.hub.VoidHubSavedData;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
		// The sky pads the walking rows start with: act III's exam (flight), lessons 48 (anti-gravity) and 49 (pixie), act V's exam,
		// and the finale's surge pad onto its raised path
		int exam3 = TutorialCampaignBootstrap.ACT3_FIRST_LESSON_X + 9 * TutorialCampaignBootstrap.ACT3_LESSON_SPACING;
		int act5 = TutorialCampaignBootstrap.ACT5_FIRST_LESSON_X;
		int spacing5 = TutorialCampaignBootstrap.ACT5_LESSON_SPACING;
		assertPads(host, BlockEffectModBlocks.FLIGHTBLOCK.get(), 70, exam3 + 62, exam3 + 70, exam3 + 78, exam3 + 86);
		assertPads(host, BlockEffectModBlocks.ANTI_GRAVITYBLOCK.get(), 71, act5 + 7 * spacing5 + 14, act5 + 7 * spacing5 + 94, act5 + 10 * spacing5 + 85);
		assertPads(host, BlockEffectModBlocks.PIXIE_BLOCK.get(), 70, act5 + 8 * spacing5 + 8, act5 + 8 * spacing5 + 78, act5 + 10 * spacing5 + 92);
		assertPads(host, BlockEffectModBlocks.SURGEBLOCK.get(), 71, TutorialCampaignBootstrap.ACT6_FIRST_LESSON_X + 13 * TutorialCampaignBootstrap.ACT6_LESSON_SPACING + 85);
		// Act II's exam: its teleport pad sends the player onto the final lane's walk, raised to y 2, not into it
		int exam2 = TutorialCampaignBootstrap.ACT2_FIRST_LESSON_X + 9 * TutorialCampaignBootstrap.ACT2_LESSON_SPACING;
		assertEquals(67, host.level.getBlockEntity(new BlockPos(exam2 + 43, 65, 0)).getPersistentData().getDouble("tpy"));
		assertTrue(host.level.getBlockState(new BlockPos(exam2 + 52, 67, 0)).is(Blocks.STONE_BRICKS));
	}

	private static void assertPads(Host host, Block pad, int y, int... xs) {
		for (int x : xs) {
			BlockPos pos = new BlockPos(x, y, 0);
			assertTrue(host.level.getBlockState(pos).is(pad), host.describeBlock(pos));
		}
	}
}
