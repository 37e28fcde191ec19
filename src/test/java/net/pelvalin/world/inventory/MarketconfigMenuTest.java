/*
 * Two scripted sessions, run through Play, place a market block on the floor block at 10 63 -13
 * and check the offers that its block entity at 10 64 -13 holds. The first test lists an item
 * twice: once with the admin modifier, which sells for the market, and once with a market ticket,
 * which is spent and names the player as seller. The second test applies a preset ticket and is
 * refused a purchase at zero coins. It then walks into a diamond coin block cell twice, is paid
 * only once, and buys the first offer.
 */
package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The market config screen lists the item put in its slot at the typed price and level, for an admin or a ticket; a preset
 * ticket fills a market, whose offers sell for the coins a coin block gives once.
 */
class MarketconfigMenuTest {
	/**
	 * Every script places the market on the floor block below this position, so the cast expects
	 * that block entity here.
	 */
	private static List<MarketBlockEntity.MarketOffer> offers(Host host) {
		return ((MarketBlockEntity) host.level.getBlockEntity(new BlockPos(10, 64, -13))).getOffers();
	}

	@Test
	void anAdminListsAnOfferThatTheScreenThenShows() {
		Host host = Play.at(10.5, -14.5);
		// The typed fields set the price to 12 (field 1) and the required level to 3 (field 2);
		// the assertions below read both back from the first offer.
		Play.run("give block_effect:market", "useon 10 63 -13", "give block_effect:blockeffect_modifier", "give block_effect:ikaite 3",
				"useon 10 64 -13", "put 1 0", "type 1 12", "type 2 3", "click List");
		assertEquals(1, offers(host).size());
		assertEquals(12, offers(host).get(0).price());
		assertEquals(3, offers(host).get(0).requiredLevel());
		assertEquals("", offers(host).get(0).seller(), "an admin sells for the market");
		// The listing view prints the stack count with the item id and the level as L3, so both
		// must appear in the printed screen.
		String shown = Play.run("useon 10 64 -13", "click View Listings", "print screen", "close");
		assertTrue(shown.contains(" 3 block_effect:ikaite") && shown.contains("L3"), shown);

		// Emptying the inventory drops the admin modifier, so the next listing goes through the
		// ticket.
		host.player.getInventory().clearContent();
		Play.run("give block_effect:market_ticket", "give block_effect:ikaite", "useon 10 64 -13", "put 1 0", "close");
		// The ticket is given first and lands in slot 0, so the returned ikaite is expected back
		// in slot 1.
		assertEquals(1, host.player.getInventory().findSlotMatchingItem(new ItemStack(BlockEffectModItems.IKAITE.get())), "an unlisted item comes back");
		Play.run("useon 10 64 -13", "put 1 0", "type 1 5", "click List");
		// The admin offer stays at index 0, so the ticket's offer is the second one.
		assertEquals(host.player.getName().getString(), offers(host).get(1).seller());
		assertEquals(-1, host.player.getInventory().findSlotMatchingItem(new ItemStack(BlockEffectModItems.MARKET_TICKET.get())), "ticket spent");
		Play.run("break 10 64 -13");
	}

	@Test
	void aCoinBlockPaysOnceForAnOfferOfAPresetMarket() {
		Host host = Play.at(10.5, -16.5);
		// The money checks below all read this one object, taken before any coins are paid.
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		String preset = Play.run("give block_effect:market", "useon 10 63 -13", "give block_effect:market_preset_ticket", "useon 10 64 -13");
		assertTrue(preset.contains("Market preset applied: 100 offers"), preset);
		assertEquals(100, offers(host).size());
		// The first cell of the market screen holds a basic thruster at 40 coins.
		String refused = Play.run("useon 10 64 -13", "clickat 100 55", "close");
		assertTrue(refused.contains("Not enough coins! Need 40, you have 0."), refused);
		// A refused purchase leaves all 100 offers in place.
		assertEquals(100, offers(host).size());

		// The coin block ends up at 12 64 -17, and x 12.5, z -16.5 lies in that cell. The player
		// enters, steps away for a tick, and enters again, so a second payment would raise money
		// above 50.
		Play.run("give block_effect:diamond_coin_block", "useon 12 63 -17", "tp 12.5 64 -16.5", "tick 2", "tp 10.5 64 -16.5", "tick 1", "tp 12.5 64 -16.5", "tick 2");
		assertEquals(50, vars.money, "the coin pays once");
		String bought = Play.run("useon 10 64 -13", "clickat 100 55");
		assertTrue(bought.contains("Purchased Basic Thruster for 40 coins!"), bought);
		// 50 coins minus the 40-coin price leaves 10.
		assertEquals(10, vars.money);
		// The bought offer leaves the market, so 100 becomes 99.
		assertEquals(99, offers(host).size());
		assertTrue(host.player.getInventory().findSlotMatchingItem(new ItemStack(BlockEffectModItems.BASIC_THRUSTER.get())) >= 0);
	}
}
