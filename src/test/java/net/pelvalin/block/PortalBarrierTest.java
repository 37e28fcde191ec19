package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.pelvalin.client.gui.PortalPurchaseConfirmScreen;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A portal door fills its frame with barriers: walking into one asks for the door's price, and only a paid (or free)
 * portal lets the player through to the other side.
 */
class PortalBarrierTest {
	/** A frame two cells wide and two tall at z 10, door in its lower west cell; the player walks through column x + 1. */
	private static void buildPortal(Host host, int x) {
		for (BlockPos p : new BlockPos[] {new BlockPos(x - 1, 64, 10), new BlockPos(x - 1, 65, 10), new BlockPos(x + 2, 64, 10),
				new BlockPos(x + 2, 65, 10), new BlockPos(x, 66, 10), new BlockPos(x + 1, 66, 10)})
			host.level.setBlock(p, BlockEffectModBlocks.JARRAH_PLANKS.get().defaultBlockState(), 3);
		// The door, placed on the ground at 63, fills the frame with barriers. Yaw 180 turns the
		// player north, toward the frame.
		Play.run("give block_effect:portal_door", "useon " + x + " 63 10", "look 180 0");
	}

	@Test
	void freePortalLetsThePlayerWalkThrough() {
		Host host = Play.at(-21.5, 13.5);
		buildPortal(host, -23);
		// A barrier in the upper cell of the walk-through column shows the door filled the frame.
		assertEquals(BlockEffectModBlocks.PORTAL_BARRIER.get(), host.level.getBlockState(new BlockPos(-22, 65, 10)).getBlock());
		Play.run("walk 1 0 20");
		// Both barrier cells the player touches pass them once, not there and back.
		assertTrue(host.player.getZ() < 9.6, "z " + host.player.getZ());
	}

	@Test
	void paidPortalHoldsThePlayerBackUntilTheyPay() {
		Host host = Play.at(-16.5, 13.5);
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		double money = vars.money;
		// Money is set to 0 so the first walk-in cannot pay; it is put back at the end.
		vars.money = 0;
		buildPortal(host, -18);
		// Sneak-using the door in creative opens its settings. The payment mode button moves off
		// none, and field 1 takes the price 5.
		Play.run("gamemode creative", "sneak on", "useon -18 64 10", "sneak off", "click Payment mode: none", "type 1 5", "click Save",
				"gamemode survival", "walk 1 0 20");
		assertInstanceOf(PortalPurchaseConfirmScreen.class, host.client.screen);
		// With 0 money the payment fails, and the player stays on the near side.
		assertTrue(Play.run("click Pay & Enter").contains("can't afford to pass"));
		assertTrue(host.player.getZ() > 10.5);
		// After the silver coin is used, the second walk-in opens the dialog again, and this time
		// the payment goes through.
		Play.run("give block_effect:silver_coin", "use", "walk 1 0 30", "click Pay & Enter");
		// z 9.5 is the centre of the cell past the frame at z 10.
		assertEquals(9.5, host.player.getZ(), 1e-6);
		// Money goes from 0 to 5 and back to 0, so one silver coin covers the price of 5.
		assertEquals(0, vars.money);
		vars.money = money;
	}
}
