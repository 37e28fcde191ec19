// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

/** The player's connection; a disconnect is kept as its reason (the host then stops that player's session). */
public class Connection {
	private Component disconnectReason;

	public void disconnect(Component reason) {
		// This only records the reason; Minecraft also closes the channel.
		this.disconnectReason = reason;
	}

	public Component getDisconnectReason() {
		return disconnectReason;
	}
}
