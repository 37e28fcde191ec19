/*
 * Tells the server, at most once until resetSession clears the flag, that the local player stands
 * within 20 blocks of a hologram showing non-blank text. The static sent flag is the only shared
 * state: tryDiscover reads and sets it, and resetSession clears it.
 */
package net.pelvalin.client;

import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.network.HologramDiscoveredMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Notifie le serveur, une seule fois par session, lorsque le joueur voit un hologramme (client).
 */
public final class HologramDiscoveryClient {
	/**
	 * Set before the packet is sent, so every later call returns at once until resetSession runs.
	 */
	private static boolean sent = false;

	private HologramDiscoveryClient() {
	}

	public static void tryDiscover(HologramBlockEntity hologram) {
		if (sent) return;
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null || hologram == null) return;

		String text = hologram.getFormattedText();
		if (text == null || text.isBlank()) return;

		BlockPos pos = hologram.getBlockPos();
		Vec3 center = Vec3.atCenterOf(pos);
		// limite de distance : 20 blocs
		if (player.position().distanceToSqr(center) > (20.0 * 20.0)) {
			return;
		}

		sent = true;
		PacketDistributor.sendToServer(HologramDiscoveredMessage.INSTANCE);
	}

	public static void resetSession() {
		sent = false;
	}
}
