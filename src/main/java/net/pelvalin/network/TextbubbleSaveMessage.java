/*
 * Takes edited speech bubble settings from a client and applies them to the bubble block entity at
 * the given position. handleData accepts only serverbound packets and runs save on the main
 * thread. save checks that the sender is a ServerPlayer, the chunk is loaded, the block is within
 * reach, and the player is in creative or holding the modifier item in the main hand. It then
 * calls applyConfig, resends the block to clients and confirms in chat. The fields and wire layout
 * match the textbubble open message exactly.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The canonical constructor assigns without checks. Offsets and yaw reach applyConfig exactly as
 * decoded.
 */
@EventBusSubscriber
public record TextbubbleSaveMessage(int x, int y, int z, String speakerName, String text, double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw, boolean overlayEnabled) implements CustomPacketPayload {
    /**
     * The id block_effect:textbubble_save must be registered on both sides.
     */
    public static final Type<TextbubbleSaveMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "textbubble_save"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TextbubbleSaveMessage> STREAM_CODEC;

    public TextbubbleSaveMessage(int x, int y, int z, String speakerName, String text, double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw, boolean overlayEnabled) {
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

    public Type<TextbubbleSaveMessage> type() {
        return TYPE;
    }

    public static void handleData(final TextbubbleSaveMessage message, final IPayloadContext context) {
        // Clientbound copies of this payload are ignored.
        if (context.flow() == PacketFlow.SERVERBOUND) {
            // For serverbound packets, context.player() is the sender. An exception thrown by save
            // disconnects that sender with its message.
            context.enqueueWork(() -> {
                save(context.player(), message);
            }).exceptionally((e) -> {
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }

    }

    private static void save(Player player, TextbubbleSaveMessage msg) {
        // Senders that are not ServerPlayers are skipped silently.
        if (player instanceof ServerPlayer sp) {
            Level level = sp.level();
            BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
            // The chunk must already be loaded, and the block must lie within the player's
            // interaction range plus 4.0 blocks. If either fails, save returns with no reply.
            if (level.hasChunkAt(pos) && sp.canInteractWithBlock(pos, 4.0)) {
                // Creative mode is enough. Otherwise the main-hand item must be the modifier item,
                // and the off hand is not checked.
                boolean allowed = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
                if (!allowed) {
                    sp.sendSystemMessage(Component.literal("Only creative / modifier users can edit speech bubbles."));
                } else {
                    BlockEntity be = level.getBlockEntity(pos);
                    // Other block entities at this position are left untouched, and no message is
                    // sent.
                    if (be instanceof TextbubbleBlockEntity tb) {
                        // The eight settings are passed in the record's order. The three doubles
                        // and the float must line up with applyConfig's parameters.
                        tb.applyConfig(msg.speakerName, msg.text, msg.offsetX, msg.offsetY, msg.offsetZ, msg.facePlayer, msg.fixedYaw, msg.overlayEnabled);
                        BlockState state = level.getBlockState(pos);
                        // Old and new states are the same object, so the block does not change.
                        // The call only marks the position changed for tracking clients, with flag
                        // 3 combining the update and client-notify bits.
                        level.sendBlockUpdated(pos, state, state, 3);
                        sp.sendSystemMessage(Component.literal("Speech bubble updated."));
                    }

                }
            }
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // One registration for both directions. handleData filters on the flow.
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, TextbubbleSaveMessage::handleData);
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
        // The layout is the same as TextbubbleOpenMessage's: position ints, then speakerName (at
        // most 48 characters) and text (at most 320). Then come three doubles, a boolean, a float
        // and a boolean. A longer string makes writeUtf throw.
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
            // The reader's limits and order mirror the writer's, so every value read lands in the
            // same field it was written from.
            return new TextbubbleSaveMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(48), buf.readUtf(320), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readBoolean(), buf.readFloat(), buf.readBoolean());
        });
    }
}
