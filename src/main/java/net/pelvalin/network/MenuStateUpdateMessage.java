/*
 * Keeps one named widget value in step between a menu's client screen and the server menu, in
 * either direction. The codec writes the element type and name, then the value in the encoding
 * that the type selects. On arrival, handleData stores the value in the receiving player's open
 * menu state. On the client it also pushes the value to the open screen.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.init.BlockEffectModScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * One menu-state entry, sent by MenuAccessor.sendMenuStateUpdate in either direction. The state is
 * a String for element type 0 (text boxes), a Boolean for 1 (check boxes) and a Double for 2
 * (sliders).
 */
@EventBusSubscriber
public record MenuStateUpdateMessage(int elementType, String name, Object elementState) implements CustomPacketPayload {

	public static final Type<MenuStateUpdateMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "menu_state_update"));
	/**
	 * The value is cast according to elementType. A value of the wrong class throws
	 * ClassCastException while encoding, and a null Boolean or Double fails on unboxing. For any
	 * type other than 0 to 2 no value bytes are written.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MenuStateUpdateMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, MenuStateUpdateMessage message) -> {
		buffer.writeInt(message.elementType);
		buffer.writeUtf(message.name);
		if (message.elementType == 0) {
			buffer.writeUtf((String) message.elementState);
		} else if (message.elementType == 1) {
			buffer.writeBoolean((boolean) message.elementState);
		} else if (message.elementType == 2) {
			buffer.writeDouble((double) message.elementState);
		}
	}, (RegistryFriendlyByteBuf buffer) -> {
		// Fields are read in write order. For an unknown element type no value is read, and
		// elementState stays null.
		int elementType = buffer.readInt();
		String name = buffer.readUtf();
		Object elementState = null;
		if (elementType == 0) {
			elementState = buffer.readUtf();
		} else if (elementType == 1) {
			elementState = buffer.readBoolean();
		} else if (elementType == 2) {
			elementState = buffer.readDouble();
		}
		return new MenuStateUpdateMessage(elementType, name, elementState);
	});
	@Override
	public Type<MenuStateUpdateMessage> type() {
		return TYPE;
	}

	/**
	 * Stores the entry in the receiver's open menu under "<elementType>:<name>"; on the client the
	 * open screen is also told, so its widgets show the new value.
	 */
	public static void handleData(final MenuStateUpdateMessage message, final IPayloadContext context) {
		// No flow check here, so this runs on both sides. The work is queued because the open menu
		// and screen are game-thread state.
		context.enqueueWork(() -> {
			// If the player has no open menu implementing MenuAccessor, for example one closed
			// before the packet arrived, the update is dropped.
			if (context.player().containerMenu instanceof BlockEffectModMenus.MenuAccessor menu) {
				// The key joins type and name, so a slider named dx is stored as 2:dx. A later
				// update with the same key overwrites the earlier one.
				menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
				// Only a clientbound message touches Minecraft.getInstance(). A serverbound one
				// updates the menu state map alone.
				if (context.flow() == PacketFlow.CLIENTBOUND && Minecraft.getInstance().screen instanceof BlockEffectModScreens.ScreenAccessor accessor)
					accessor.updateMenuState(message.elementType, message.name, message.elementState);
			}
		}).exceptionally(e -> {
			// Any failure in the queued work disconnects the connection, using the exception
			// message as the reason.
			context.connection().disconnect(Component.literal(e.getMessage()));
			return null;
		});
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, MenuStateUpdateMessage::handleData);
	}
}
