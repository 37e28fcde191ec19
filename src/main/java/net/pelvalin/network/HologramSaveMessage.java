/*
 * Carries an edited hologram config from client to server: position, text, three offsets, a
 * face-player flag and a fixed yaw. The server validates the request in save and applies it to the
 * block entity. The handler accepts only serverbound delivery and queues save onto the server
 * thread; a failing task disconnects with the exception's message. save checks the sender, the
 * chunk, the reach and the permission in that order, then writes the config, resyncs the block and
 * confirms to the player.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.HologramBlockEntity;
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

/** Client → server: save hologram config changes. */
@EventBusSubscriber
public record HologramSaveMessage(int x, int y, int z, String text,
                                  double offsetX, double offsetY, double offsetZ,
                                  boolean facePlayer, float fixedYaw)
        implements CustomPacketPayload {

  public static final Type<HologramSaveMessage> TYPE =
          new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "hologram_save"));

  /**
   * The layout is identical to HologramOpenMessage's: three ints, text (max 320 characters), three
   * doubles, a boolean and a float. The decoder reads them in this same order, and a longer text
   * fails to encode.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, HologramSaveMessage> STREAM_CODEC =
          StreamCodec.of(
                  (buf, msg) -> {
                    buf.writeInt(msg.x);
                    buf.writeInt(msg.y);
                    buf.writeInt(msg.z);
                    buf.writeUtf(msg.text, 320);
                    buf.writeDouble(msg.offsetX);
                    buf.writeDouble(msg.offsetY);
                    buf.writeDouble(msg.offsetZ);
                    buf.writeBoolean(msg.facePlayer);
                    buf.writeFloat(msg.fixedYaw);
                  },
                  buf -> new HologramSaveMessage(
                          buf.readInt(), buf.readInt(), buf.readInt(),
                          buf.readUtf(320),
                          buf.readDouble(), buf.readDouble(), buf.readDouble(),
                          buf.readBoolean(), buf.readFloat()
                  )
          );

  @Override
  public Type<HologramSaveMessage> type() {
    return TYPE;
  }

  public static void handleData(HologramSaveMessage message, final IPayloadContext context) {
    if (context.flow() == PacketFlow.SERVERBOUND) {
      context.enqueueWork(() -> save(context.player(), message))
              .exceptionally(e -> {
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
              });
    }
  }

  /**
   * Every value comes from the client, so the position is checked before the world is read. The
   * guards return without a message, except the permission check, which tells the player.
   */
  private static void save(Player player, HologramSaveMessage msg) {
    if (!(player instanceof ServerPlayer sp)) return;

    Level level = sp.level();
    BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
    // A position in a chunk that isn't loaded is rejected here, so the block entity lookup below
    // only runs on loaded chunks.
    if (!level.hasChunkAt(pos)) return;
    // The 4.0 is added to the player's block interaction range, which gives some slack beyond
    // normal reach.
    if (!sp.canInteractWithBlock(pos, 4.0)) return;

    // allow creative players always; otherwise only modifier item in main hand
    boolean allowed = sp.getAbilities().instabuild
            || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
    if (!allowed) {
      sp.sendSystemMessage(Component.literal("Only creative / modifier users can edit holograms."));
      return;
    }

    BlockEntity be = level.getBlockEntity(pos);
    // If the block is gone or replaced by something other than a hologram, the request is dropped
    // without a message.
    if (!(be instanceof HologramBlockEntity hb)) return;

    // The offsets, flag and yaw are passed through exactly as received. This method checks no
    // ranges on them.
    hb.applyConfig(msg.text, msg.offsetX, msg.offsetY, msg.offsetZ, msg.facePlayer, msg.fixedYaw);

    BlockState state = level.getBlockState(pos);
    // The same state is passed as old and new because only block entity data changed. The call
    // asks the level to resend this block to clients.
    level.sendBlockUpdated(pos, state, state, 3);

    sp.sendSystemMessage(Component.literal("Hologram updated."));
  }

  @SubscribeEvent
  public static void registerMessage(FMLCommonSetupEvent event) {
    BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, HologramSaveMessage::handleData);
  }
}
