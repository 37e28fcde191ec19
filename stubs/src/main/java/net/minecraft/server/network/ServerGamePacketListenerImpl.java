// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The server's end of the player's connection: packets go to the client the host keeps in this process. */
public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	private final List<Packet<?>> sent = new ArrayList<>();
	private Consumer<Packet<?>> client;
	private final net.minecraft.network.Connection connection = new net.minecraft.network.Connection();

	public net.minecraft.network.Connection getConnection() {
		return connection;
	}

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	/** Where sent packets go; until the client is attached they wait. */
	public void setClient(Consumer<Packet<?>> client) {
		this.client = client;
		sent.forEach(client);
		sent.clear();
	}

	public void send(Packet<?> packet) {
		if (client != null)
			client.accept(packet);
		else
			sent.add(packet);
	}

	/** The player is moved and turned on the server, and the client is told. */
	public void teleport(double x, double y, double z, float yRot, float xRot) {
		player.moveTo(x, y, z, yRot, xRot);
		player.setDeltaMovement(0, 0, 0);
		player.resetFallDistance();
		send(new net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket(x, y, z, yRot, xRot));
	}
}
