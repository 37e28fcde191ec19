/*
 * Carries a click on one button of a choice bubble block from a client to the server, identified
 * by block position and button index. On the main thread the server checks the index, the loaded
 * chunk, the sender's distance and the button's enabled flag. It then reads the button's
 * configured action and value from the block entity and dispatches to one of four effects: chat
 * lines, a coin change, a command or a teleport. Each effect parses its own value string and gives
 * up quietly on input it cannot parse.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.perk.PerkSystem;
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record ChoiceBubbleActionMessage(int x, int y, int z, int buttonIndex) implements CustomPacketPayload {
   public static final Type<ChoiceBubbleActionMessage> TYPE = new Type(ResourceLocation.fromNamespaceAndPath("block_effect", "choice_bubble_action"));
   public static final StreamCodec<RegistryFriendlyByteBuf, ChoiceBubbleActionMessage> STREAM_CODEC = StreamCodec.of((buf, msg) -> {
      buf.writeInt(msg.x);
      buf.writeInt(msg.y);
      buf.writeInt(msg.z);
      buf.writeInt(msg.buttonIndex);
   }, buf -> new ChoiceBubbleActionMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));

   public Type<ChoiceBubbleActionMessage> type() {
      return TYPE;
   }

   public static void handleData(ChoiceBubbleActionMessage message, IPayloadContext context) {
      if (context.flow() == PacketFlow.SERVERBOUND) {
         context.enqueueWork(() -> handle(context.player(), message)).exceptionally(e -> {
            context.connection().disconnect(Component.literal(e.getMessage()));
            return null;
         });
      }
   }

   private static void handle(Player player, ChoiceBubbleActionMessage msg) {
      if (player instanceof ServerPlayer) {
         ServerPlayer sp = (ServerPlayer)player;
         // The index bounds come from BUTTON_COUNT, so an out-of-range index from the client is
         // dropped before any world access.
         if (msg.buttonIndex >= 0 && msg.buttonIndex < ChoiceBubbleBlockEntity.BUTTON_COUNT) {
            Level level = sp.level();
            BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
            if (!level.hasChunkAt(pos)) {
               return;
            } else if (!(sp.distanceToSqr((double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5) > 25.0)) {
               BlockEntity be = level.getBlockEntity(pos);
               if (be instanceof ChoiceBubbleBlockEntity) {
                  ChoiceBubbleBlockEntity cb = (ChoiceBubbleBlockEntity)be;
                  if (!cb.isButtonEnabled(msg.buttonIndex)) {
                     return;
                  } else {
                     String action = cb.getButtonAction(msg.buttonIndex);
                     String value = cb.getButtonValue(msg.buttonIndex);
                     // The "close" action and any unrecognised action string fall through to the
                     // default case and do nothing on the server.
                     switch (action) {
                        case "close":
                        default:
                           break;
                        case "message":
                           sendMessage(sp, cb, value);
                           break;
                        case "coins":
                           applyCoins(sp, value);
                           break;
                        case "command":
                           runCommand(sp, value);
                           break;
                        case "teleport":
                           doTeleport(sp, value);
                     }

                  }
               }
            }
         }
      }
   }

   /**
    * Formats the value through the block entity, then sends each non-blank line as a separate
    * system message, and a value that formats to only whitespace sends nothing. Splitting with
    * limit -1 keeps empty segments, which the blank check then skips, so "A\n\nB" sends two
    * messages.
    */
   private static void sendMessage(ServerPlayer sp, ChoiceBubbleBlockEntity cb, String rawValue) {
      String formatted = cb.formatText(rawValue);
      if (!formatted.trim().isEmpty()) {
         String[] lines = formatted.split("\\n", -1);

         for(String line : lines) {
            if (!line.isBlank()) {
               sp.sendSystemMessage(Component.literal(line));
            }
         }

      }
   }

   /**
    * A non-negative value adds that many coins, with the balance floored at zero. A negative value
    * is a cost: "-10" asks PerkSystem to spend 10, and the message reports the effective cost
    * PerkSystem computes for that amount. A value that is not an integer, or is null, leaves the
    * balance untouched.
    */
   private static void applyCoins(ServerPlayer sp, String rawValue) {
      int delta;
      try {
         delta = Integer.parseInt(rawValue.trim());
      } catch (Exception e) {
         return;
      }

      if (delta >= 0) {
         BlockEffectModVariables.PlayerVariables vars = sp.getData(BlockEffectModVariables.PLAYER_VARIABLES);
         vars.money = Math.max(0.0, vars.money + (double)delta);
         vars.markSyncDirty();
         sp.sendSystemMessage(Component.literal("You received " + delta + " coins."));
      } else {
         double requested = (double)(-delta);
         if (!PerkSystem.trySpendCoins(sp, requested)) {
            sp.sendSystemMessage(Component.literal("Not enough coins."));
         } else {
            double spent = PerkSystem.getEffectiveCoinCost(sp.getData(BlockEffectModVariables.PLAYER_VARIABLES), requested);
            sp.sendSystemMessage(Component.literal("You spent " + (long)spent + " coins."));
         }
      }
   }

   /**
    * Runs the value as a command from the player's own command source with its feedback
    * suppressed. A leading slash is stripped, and a null or blank value runs nothing.
    */
   private static void runCommand(ServerPlayer sp, String rawValue) {
      String cmd = rawValue == null ? "" : rawValue.trim();
      if (cmd.startsWith("/")) {
         cmd = cmd.substring(1);
      }

      if (!cmd.isBlank()) {
         sp.getServer().getCommands().performPrefixedCommand(sp.createCommandSourceStack().withSuppressedOutput(), cmd);
      }
   }

   /**
    * Expects exactly three whitespace-separated numbers, for example "10 64 -5.5". Any other
    * count, or a number that will not parse, leaves the player where they are.
    */
   private static void doTeleport(ServerPlayer sp, String rawValue) {
      String value = rawValue == null ? "" : rawValue.trim();
      String[] parts = value.split("\\s+");
      if (parts.length != 3) {
         return;
      }

      try {
         double x = Double.parseDouble(parts[0]);
         double y = Double.parseDouble(parts[1]);
         double z = Double.parseDouble(parts[2]);
         sp.teleportTo(x, y, z);
      } catch (Exception e) {
      }

   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ChoiceBubbleActionMessage::handleData);
   }
}
