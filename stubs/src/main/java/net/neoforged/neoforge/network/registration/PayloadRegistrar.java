// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import java.util.HashMap;
import java.util.Map;

/** Registers payload types with their codec and handler, for the directions they may travel. */
public class PayloadRegistrar {
	static final Map<ResourceLocation, Registration<?>> REGISTERED = new HashMap<>();
	/**
	 * The version is only stored with each registration and nothing compares it, whereas NeoForge
	 * checks payload versions with the other side when a connection is set up.
	 */
	private final String version;

	public PayloadRegistrar(String version) {
		this.version = version;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(type, codec, handler, true, true);
	}

	private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer, boolean toClient) {
		if (REGISTERED.putIfAbsent(type.id(), new Registration<>(codec, handler, toServer, toClient, version)) != null)
			throw new IllegalStateException("Duplicate payload type " + type.id());
		return this;
	}

	public static Registration<?> registration(ResourceLocation id) {
		return REGISTERED.get(id);
	}

	public static int registeredCount() {
		return REGISTERED.size();
	}

	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer, boolean toClient, String version) {
		public boolean allows(PacketFlow flow) {
			return flow == PacketFlow.SERVERBOUND ? toServer : toClient;
		}
	}
}
