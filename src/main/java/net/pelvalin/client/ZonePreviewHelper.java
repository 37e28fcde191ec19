package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Whether the given zone item is held in either hand of the local player.
 */
public final class ZonePreviewHelper {
	private ZonePreviewHelper() {
	}

	public static boolean holdsZoneItem(Item zoneItem) {
		Player player = Minecraft.getInstance().player;
		// Passing AIR would otherwise match an empty hand.
		if (player == null || zoneItem == null || zoneItem == Items.AIR) {
			return false;
		}
		return player.getMainHandItem().is(zoneItem) || player.getOffhandItem().is(zoneItem);
	}
}
