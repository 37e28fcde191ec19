/*
 * Plays a player who opens zone blocks with the modifier, types into or fills the config screen
 * and closes it, then reads what the zone block's persistent data kept. The deop test changes
 * shared operator state and has to restore it.
 */
package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The modifier on a zone block opens the zone config screen of its kind; closing it saves size and the kind's field. */
class ZoneConfigMenuTest {
	@Test
	void commandZoneSavesSizeAndCommandAndADamageZoneItsDps() {
		Host host = Play.at(4.5, -14.5);
		// Field 1 feeds the x size, and field 3 the z size, which gets the unreadable text x;
		// field 4 takes the kind's own field, here the command, semicolon and all.
		Play.run("give block_effect:commandzone", "useon 4 63 -13", "give block_effect:blockeffect_modifier",
				"useon 4 64 -13", "type 1 52", "type 3 x", "type 4 say Hello @p; say hi", "close");
		// The zone sits at y 64, on top of the block clicked at y 63.
		CompoundTag zone = host.level.getBlockEntity(new BlockPos(4, 64, -13)).getPersistentData();
		assertEquals(52, zone.getDouble("sizex"));
		assertEquals(5, zone.getDouble("sizez"), "unreadable size falls back to 5");
		assertEquals("say Hello @p; say hi", zone.getString("command"));

		host.player.getInventory().clearContent();
		Play.run("give block_effect:damagezone", "useon 6 63 -13", "give block_effect:blockeffect_modifier",
				"useon 6 64 -13", "type 4 2.5", "close");
		assertEquals(2.5, host.level.getBlockEntity(new BlockPos(6, 64, -13)).getPersistentData().getDouble("dps"));
		Play.run("break 4 64 -13", "break 6 64 -13");
	}

	@Test
	void aPlayerWhoIsNoOperatorCannotChangeTheCommand() {
		Host host = Play.at(4.5, -14.5);
		host.player.getServer().getPlayerList().deop(host.player.getGameProfile());
		try {
			Play.run("give block_effect:commandzone", "useon 8 63 -13", "give block_effect:blockeffect_modifier",
					"useon 8 64 -13", "type 4 op Player", "close");
		} finally {
			// Operator rights come back even if the run throws, so later tests are not left
			// deopped.
			host.player.getServer().getPlayerList().op(host.player.getGameProfile());
		}
		// The command stays as a new command zone holds it, so the typed one was not saved.
		assertEquals("say Hello @p", host.level.getBlockEntity(new BlockPos(8, 64, -13)).getPersistentData().getString("command"));
		Play.run("break 8 64 -13");
	}

	@Test
	void theSpecificClearListShowsWhenReopenedAndClosingKeepsIt() {
		Host host = Play.at(4.5, -14.5);
		// The two put steps fill the list's first two slots with the emerald and the feather, as
		// the reopened screen shows.
		Play.run("give block_effect:specificclearzone", "useon 4 63 -12", "give block_effect:blockeffect_modifier", "give minecraft:emerald 3",
				"give minecraft:feather", "useon 4 64 -12", "put 1 0", "put 2 1", "close", "useon 4 64 -12");
		assertEquals(Items.EMERALD, host.localPlayer.containerMenu.getSlot(0).getItem().getItem());
		assertEquals(Items.FEATHER, host.localPlayer.containerMenu.getSlot(1).getItem().getItem());
		Play.run("close");
		// Saved as item ids in slot order, joined by commas.
		assertEquals("minecraft:emerald,minecraft:feather", host.level.getBlockEntity(new BlockPos(4, 64, -12)).getPersistentData().getString("items"));
		// The shown copies stay with the zone: the player has the three emeralds put in, and no more.
		assertEquals(3, host.player.getInventory().getItem(1).getCount());
		assertEquals(1, host.player.getInventory().getItem(2).getCount());
	}
}
