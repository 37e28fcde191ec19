/*
 * Sends a speech bubble's settings from server to client so the client can open the bubble's
 * config screen. The static codec fixes the byte layout. registerMessage hands TYPE, the codec and
 * handleData to BlockEffectMod at common setup. For clientbound packets only, handleData runs on
 * the main thread and calls openTextbubbleConfig on a client hook class that it finds by name.
 */
package net.pelvalin.network;

import java.lang.reflect.Method;

import net.pelvalin.BlockEffectMod;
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
 * The canonical constructor only assigns. It does not check offsets or yaw.
 */
@EventBusSubscriber
public record TextbubbleOpenMessage(int x, int y, int z, String speakerName, String text, double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw, boolean overlayEnabled) implements CustomPacketPayload {
    /**
     * The id block_effect:textbubble_open must be registered the same way on both sides.
     */
    public static final Type<TextbubbleOpenMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "textbubble_open"));
    /**
     * Set in the static block, which runs after TYPE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TextbubbleOpenMessage> STREAM_CODEC;

    public TextbubbleOpenMessage(int x, int y, int z, String speakerName, String text, double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw, boolean overlayEnabled) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speakerName = speakerName;
        this.text = text;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.facePlayer = facePlayer;
        this.fixedYaw = fixedYaw;
        this.overlayEnabled = overlayEnabled;
    }

    public Type<TextbubbleOpenMessage> type() {
        return TYPE;
    }

    public static void handleData(final TextbubbleOpenMessage message, final IPayloadContext context) {
        // Serverbound packets of this type are ignored.
        if (context.flow() == PacketFlow.CLIENTBOUND) {
            // The queued task's failure closes the connection with the throwable's message.
            context.enqueueWork(() -> {
                // Client hook is resolved by name so this class carries no direct client reference
                try {
                    Class<?> hooks = Class.forName("net.pelvalin.client.TextbubbleClientHooks");
                    // The hook must be public, static and take exactly TextbubbleOpenMessage.
                    // Otherwise getMethod throws, the exception is swallowed, and no screen opens.
                    Method m = hooks.getMethod("openTextbubbleConfig", TextbubbleOpenMessage.class);
                    m.invoke((Object)null, message);
                } catch (Exception ignored) {
                }

            }).exceptionally((e) -> {
                // Lookup and invocation errors are caught in the task, so only throwables that are
                // not Exceptions get here.
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }

    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // The same registration serves both directions, and handleData chooses by flow.
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, TextbubbleOpenMessage::handleData);
    }

    public int x() {
        return this.x;
    }

    public int y() {
        return this.y;
    }

    public int z() {
        return this.z;
    }

    public String speakerName() {
        return this.speakerName;
    }

    public String text() {
        return this.text;
    }

    public double offsetX() {
        return this.offsetX;
    }

    public double offsetY() {
        return this.offsetY;
    }

    public double offsetZ() {
        return this.offsetZ;
    }

    public boolean facePlayer() {
        return this.facePlayer;
    }

    public float fixedYaw() {
        return this.fixedYaw;
    }

    public boolean overlayEnabled() {
        return this.overlayEnabled;
    }

    static {
        // After the 12 bytes of position come speakerName, capped at 48 characters, and text,
        // capped at 320; writeUtf throws beyond either cap. Then come three 8-byte doubles, a
        // boolean, a 4-byte float and a final boolean.
        STREAM_CODEC = StreamCodec.of((buf, msg) -> {
            buf.writeInt(msg.x);
            buf.writeInt(msg.y);
            buf.writeInt(msg.z);
            buf.writeUtf(msg.speakerName, 48);
            buf.writeUtf(msg.text, 320);
            buf.writeDouble(msg.offsetX);
            buf.writeDouble(msg.offsetY);
            buf.writeDouble(msg.offsetZ);
            buf.writeBoolean(msg.facePlayer);
            buf.writeFloat(msg.fixedYaw);
            buf.writeBoolean(msg.overlayEnabled);
        }, (buf) -> {
            // The reads must run in the writer's order, because the constructor arguments are
            // evaluated left to right.
            return new TextbubbleOpenMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(48), buf.readUtf(320), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readBoolean(), buf.readFloat(), buf.readBoolean());
        });
    }
}
