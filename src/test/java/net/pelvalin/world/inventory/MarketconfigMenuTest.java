package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The market config screen lists the item put in its slot at the typed price and level, for an admin or a ticket. */
class MarketconfigMenuTest {
	private static List<MarketBlockEntity.MarketOffer> offers(Host host) {
		return ((MarketBlockEntity) host.level.getBlockEntity(new BlockPos(10, 64, -13))).getOffers();
	}

	@Test
	void anAdminListsAnOfferThatTheScreenThenShows() {
		Host host = Play.at(10.5, -14.5);
		Play.run("give block_effect:market", "useon 10 63 -13", "give block_effect:blockeffect_modifier", "give block_effect:ikaite 3",
				"useon 10 64 -13", "put 1 0", "type 1 12", "type 2 3", "click List");
		assertEquals(1, offers(host).size());
		assertEquals(12, offers(host).get(0).price());
		assertEquals(3, offers(host).get(0).requiredLevel());
		assertEquals("", offers(host).get(0).seller(), "an admin sells for the market");
		String shown = Play.run("useon 10 64 -13", "click view_listings", "print screen", "close");
		assertTrue(shown.contains(" 3 block_effect:ikaite") && shown.contains("L3"), shown);

		host.player.getInventory().clearContent();
		Play.run("give block_effect:market_ticket", "give block_effect:ikaite", "useon 10 64 -13", "put 1 0", "close");
		assertEquals(1, host.player.getInventory().findSlotMatchingItem(new ItemStack(BlockEffectModItems.IKAITE.get())), "an unlisted item comes back");
		Play.run("useon 10 64 -13", "put 1 0", "type 1 5", "click List");
		assertEquals(host.player.getName().getString(), offers(host).get(1).seller());
		assertEquals(-1, host.player.getInventory().findSlotMatchingItem(new ItemStack(BlockEffectModItems.MARKET_TICKET.get())), "ticket spent");
		Play.run("break 10 64 -13");
	}
}
