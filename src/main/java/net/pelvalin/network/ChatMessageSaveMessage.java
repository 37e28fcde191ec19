/*
 * Carries edited chat message block text from a client to the server, which writes it into the
 * block entity at the given position and pushes a block update so clients see the change. Before
 * it touches the block entity, the server checks in order that the sender is a ServerPlayer, that
 * the chunk is loaded, and that the sender is in creative build mode or holds the block effect
 * modifier item. Decoding uses the same 320-character text limit as the open message, and handler
 * failures disconnect the sender.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChatMessageBlockEntity;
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

@EventBusSubscriber
public record ChatMessageSaveMessage(int x, int y, int z, String text) implements CustomPacketPayload {
   public static final Type<ChatMessageSaveMessage> TYPE = new Type(ResourceLocation.fromNamespaceAndPath("block_effect", "chat_message_save"));
   public static final StreamCodec<RegistryFriendlyByteBuf, ChatMessageSaveMessage> STREAM_CODEC = StreamCodec.of((buf, msg) -> {
      buf.writeInt(msg.x);
      buf.writeInt(msg.y);
      buf.writeInt(msg.z);
      buf.writeUtf(msg.text, 320);
   }, buf -> new ChatMessageSaveMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(320)));

   public Type<ChatMessageSaveMessage> type() {
      return TYPE;
   }

   public static void handleData(ChatMessageSaveMessage message, IPayloadContext context) {
      if (context.flow() == PacketFlow.SERVERBOUND) {
         context.enqueueWork(() -> save(context.player(), message)).exceptionally(e -> {
            context.connection().disconnect(Component.literal(e.getMessage()));
            return null;
         });
      }
   }

   /**
    * Runs on the main thread through enqueueWork. It returns silently when the player is not a
    * server player, when the chunk is unloaded, or when the block entity there is of another type.
    * It sends a refusal message only when the permission check fails.
    */
   private static void save(Player player, ChatMessageSaveMessage msg) {
      if (player instanceof ServerPlayer) {
         ServerPlayer sp = (ServerPlayer)player;
         Level level = sp.level();
         BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
         // The coordinates come from the client, so an unloaded chunk ends the save before any
         // block lookup.
         if (!level.hasChunkAt(pos)) {
            return;
         } else {
            boolean allowed = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
            if (!allowed) {
               sp.sendSystemMessage(Component.literal("Only creative / modifier users can edit chat message blocks."));
            } else {
               BlockEntity be = level.getBlockEntity(pos);
               if (be instanceof ChatMessageBlockEntity) {
                  ChatMessageBlockEntity cb = (ChatMessageBlockEntity)be;
                  cb.setText(msg.text);
                  BlockState state = level.getBlockState(pos);
                  // Passing the same state as both old and new marks the position as changed
                  // without altering the block, so nearby clients are sent the block entity's new
                  // text.
                  level.sendBlockUpdated(pos, state, state, 3);
                  sp.sendSystemMessage(Component.literal("Chat message updated."));
               }
            }
         }
      }
   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ChatMessageSaveMessage::handleData);
   }
}
