// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends payloads between the client and the integrated server of this process: each is written with its codec, read back
 * into a new payload on the other side and handed to its registered handler.
 */
public final class PacketDistributor {
	private PacketDistributor() {
	}

	/** From the client's player to the server's player with the same id. */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
		Minecraft mc = Minecraft.getInstance();
		// Needs the integrated server of this process, where NeoForge also sends to a remote one.
		ServerPlayer receiver = mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
		deliver(payload, PacketFlow.SERVERBOUND, receiver);
		for (CustomPacketPayload p : others)
			deliver(p, PacketFlow.SERVERBOUND, receiver);
	}

	/** From the server to that player's client. */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
		Player receiver = Minecraft.getInstance().player;
		// Any other player gets nothing, where NeoForge would send the payload over that player's
		// own connection.
		if (receiver == null || !receiver.getUUID().equals(player.getUUID()))
			return;
		deliver(payload, PacketFlow.CLIENTBOUND, receiver);
		for (CustomPacketPayload p : others)
			deliver(p, PacketFlow.CLIENTBOUND, receiver);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
		PayloadRegistrar.Registration registration = PayloadRegistrar.registration(payload.type().id());
		if (registration == null || !registration.allows(flow))
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), BuiltInRegistries.ACCESS);
		registration.codec().encode(buf, payload);
		CustomPacketPayload received = (CustomPacketPayload) registration.codec().decode(buf);
		if (buf.readableBytes() != 0)
			throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
		Connection connection = receiver instanceof ServerPlayer sp ? sp.connection.getConnection() : CLIENT_CONNECTION;
		registration.handler().handle(received, new IPayloadContext() {
			public PacketFlow flow() {
				return flow;
			}

			public Player player() {
				return receiver;
			}

			public Connection connection() {
				return connection;
			}
		});
	}

	private static final Connection CLIENT_CONNECTION = new Connection();
}
