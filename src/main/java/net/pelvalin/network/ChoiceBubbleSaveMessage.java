/*
 * Carries an edited Choice Bubble config from client to server: position, title, text and four
 * groups of three strings (l, a, v). The handler accepts only serverbound delivery and runs save
 * on the server thread. If the task throws, the connection is dropped with the exception's
 * message. save checks the sender, the chunk, the reach and the permission in that order, and only
 * then writes to the block entity, resyncs the block and confirms to the player.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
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

/** Client → server: save in-world Choice Bubble dialog config. */
@EventBusSubscriber
public record ChoiceBubbleSaveMessage(int x, int y, int z,
                                      String title, String text,
                                      String l0, String a0, String v0,
                                      String l1, String a1, String v1,
                                      String l2, String a2, String v2,
                                      String l3, String a3, String v3)
        implements CustomPacketPayload {

  public static final Type<ChoiceBubbleSaveMessage> TYPE =
          new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "choice_bubble_save"));

  /**
   * Each group is written as l (max 28), a (max 16) and v (max 160). The decoder reads the same
   * triples in the same order, so changing one side alone shifts every field after the change.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, ChoiceBubbleSaveMessage> STREAM_CODEC =
          StreamCodec.of(
                  (buf, msg) -> {
                    buf.writeInt(msg.x);
                    buf.writeInt(msg.y);
                    buf.writeInt(msg.z);
                    buf.writeUtf(msg.title, 48);
                    buf.writeUtf(msg.text, 320);
                    buf.writeUtf(msg.l0, 28);
                    buf.writeUtf(msg.a0, 16);
                    buf.writeUtf(msg.v0, 160);
                    buf.writeUtf(msg.l1, 28);
                    buf.writeUtf(msg.a1, 16);
                    buf.writeUtf(msg.v1, 160);
                    buf.writeUtf(msg.l2, 28);
                    buf.writeUtf(msg.a2, 16);
                    buf.writeUtf(msg.v2, 160);
                    buf.writeUtf(msg.l3, 28);
                    buf.writeUtf(msg.a3, 16);
                    buf.writeUtf(msg.v3, 160);
                  },
                  buf -> new ChoiceBubbleSaveMessage(
                          buf.readInt(), buf.readInt(), buf.readInt(),
                          buf.readUtf(48), buf.readUtf(320),
                          buf.readUtf(28), buf.readUtf(16), buf.readUtf(160),
                          buf.readUtf(28), buf.readUtf(16), buf.readUtf(160),
                          buf.readUtf(28), buf.readUtf(16), buf.readUtf(160),
                          buf.readUtf(28), buf.readUtf(16), buf.readUtf(160)
                  )
          );

  @Override
  public Type<ChoiceBubbleSaveMessage> type() {
    return TYPE;
  }

  public static void handleData(ChoiceBubbleSaveMessage message, final IPayloadContext context) {
    if (context.flow() == PacketFlow.SERVERBOUND) {
      context.enqueueWork(() -> save(context.player(), message))
              .exceptionally(e -> {
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
              });
    }
  }

  /**
   * The position comes from the client, so it is checked before any block lookup. Every guard
   * returns without a message except the permission check, which tells the player why.
   */
  private static void save(Player player, ChoiceBubbleSaveMessage msg) {
    if (!(player instanceof ServerPlayer sp)) return;

    Level level = sp.level();
    BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
    // A position in a chunk that isn't loaded is dropped here, before getBlockEntity could reach
    // it.
    if (!level.hasChunkAt(pos)) return;
    // The 4.0 is added on top of the player's block interaction range, so the player may be a
    // little past normal reach.
    if (!sp.canInteractWithBlock(pos, 4.0)) return;

    // instabuild is the creative-mode ability. Outside creative the modifier item must be held in
    // the main hand; holding it in the off hand is not enough.
    boolean allowed = sp.getAbilities().instabuild
            || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
    if (!allowed) {
      sp.sendSystemMessage(Component.literal("Only creative / modifier users can edit choice bubbles."));
      return;
    }

    BlockEntity be = level.getBlockEntity(pos);
    // If the block was broken or replaced by something other than a Choice Bubble, the save is
    // dropped without a message.
    if (!(be instanceof ChoiceBubbleBlockEntity cb)) return;

    // The argument order must match applyConfig's parameters: title and text first, then each l,
    // a, v triple for options 0 to 3.
    cb.applyConfig(msg.title, msg.text,
            msg.l0, msg.a0, msg.v0,
            msg.l1, msg.a1, msg.v1,
            msg.l2, msg.a2, msg.v2,
            msg.l3, msg.a3, msg.v3);

    BlockState state = level.getBlockState(pos);
    // Old and new state are the same object because only block entity data changed. The call only
    // asks the level to resend this block to clients.
    level.sendBlockUpdated(pos, state, state, 3);

    sp.sendSystemMessage(Component.literal("Choice Bubble updated."));
  }

  @SubscribeEvent
  public static void registerMessage(FMLCommonSetupEvent event) {
    BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ChoiceBubbleSaveMessage::handleData);
  }
}
