/*
 * Takes edited quest settings from a client and stores them in the quest NPC block entity at the
 * given position. handleData accepts only serverbound packets and runs save on the main thread.
 * save checks four things: the sender is a ServerPlayer, the chunk is loaded, the block is within
 * reach, and the player is in creative or holding the modifier item in the main hand. It then
 * calls applyConfig, pushes a block update and confirms in chat. The fields and wire layout are
 * the same as the open-config message, field for field.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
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
 * The canonical constructor only assigns. It does not validate positions, counts or strings, and
 * save checks none of them beyond position and permissions.
 */
@EventBusSubscriber
public record QuestPnjSaveConfigMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, String displayMobId, boolean displayMobEnabled) implements CustomPacketPayload {
    /**
     * The id block_effect:quest_pnj_save_config must be registered on both client and server.
     */
    public static final Type<QuestPnjSaveConfigMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "quest_pnj_save_config"));
    /**
     * Set in the static block at the end, after TYPE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuestPnjSaveConfigMessage> STREAM_CODEC;

    public QuestPnjSaveConfigMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, String displayMobId, boolean displayMobEnabled) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.npcName = npcName;
        this.questId = questId;
        this.questTitle = questTitle;
        this.questDescription = questDescription;
        this.objectiveMode = objectiveMode;
        this.objectiveItemId = objectiveItemId;
        this.objectiveMobId = objectiveMobId;
        this.objectiveCount = objectiveCount;
        this.rewardCoins = rewardCoins;
        this.rewardItemId = rewardItemId;
        this.rewardItemCount = rewardItemCount;
        this.repeatable = repeatable;
        this.nextQuestId = nextQuestId;
        this.autoStartNextQuest = autoStartNextQuest;
        this.displayMobId = displayMobId;
        this.displayMobEnabled = displayMobEnabled;
    }

    public Type<QuestPnjSaveConfigMessage> type() {
        return TYPE;
    }

    public static void handleData(final QuestPnjSaveConfigMessage message, final IPayloadContext context) {
        // Clientbound packets under this type are ignored.
        if (context.flow() == PacketFlow.SERVERBOUND) {
            // save runs on the main thread, where world access is allowed. Anything it throws
            // completes the future exceptionally and disconnects the sender with the throwable's
            // message.
            context.enqueueWork(() -> {
                // For a serverbound packet, context.player() is the sending player.
                save(context.player(), message);
            }).exceptionally((e) -> {
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }

    }

    private static void save(Player player, QuestPnjSaveConfigMessage msg) {
        // Non-server players are skipped without a reply.
        if (player instanceof ServerPlayer sp) {
            Level level = sp.level();
            BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
            // Checking hasChunkAt first keeps the lookups below off unloaded chunks. The reach
            // test allows 4.0 blocks beyond the player's interaction range. If either check fails,
            // save returns without telling the player.
            if (level.hasChunkAt(pos) && sp.canInteractWithBlock(pos, 4.0)) {
                // The held item must be in the main hand, so holding the modifier in the off hand
                // does not count unless the player is in creative.
                boolean allowed = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
                if (!allowed) {
                    // Only this refusal is reported. All other rejected cases stay silent.
                    sp.sendSystemMessage(Component.literal("Only creative / modifier users can edit quest PNJ blocks."));
                } else {
                    BlockEntity be = level.getBlockEntity(pos);
                    // If the position holds no quest NPC block entity, nothing is written and no
                    // message is sent.
                    if (be instanceof QuestPnjBlockEntity qb) {
                        // Every field except the position goes to applyConfig in the record's
                        // order. The three ints, three booleans and eleven strings must line up
                        // with that method's parameters.
                        qb.applyConfig(msg.npcName, msg.questId, msg.questTitle, msg.questDescription, msg.objectiveMode, msg.objectiveItemId, msg.objectiveMobId, msg.objectiveCount, msg.rewardCoins, msg.rewardItemId, msg.rewardItemCount, msg.repeatable, msg.nextQuestId, msg.autoStartNextQuest, msg.displayMobId, msg.displayMobEnabled);
                        BlockState state = level.getBlockState(pos);
                        // Passing the same state as old and new leaves the block unchanged but
                        // marks the position changed, so tracking clients are sent it again. Flag
                        // 3 combines the block-update and client-notify bits.
                        level.sendBlockUpdated(pos, state, state, 3);
                        // Sent only after the block entity was found and updated.
                        sp.sendSystemMessage(Component.literal("Quest PNJ updated."));
                    }

                }
            }
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // One registration covers both directions, and handleData filters on the flow.
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, QuestPnjSaveConfigMessage::handleData);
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

    public String npcName() {
        return this.npcName;
    }

    public String questId() {
        return this.questId;
    }

    public String questTitle() {
        return this.questTitle;
    }

    public String questDescription() {
        return this.questDescription;
    }

    public String objectiveMode() {
        return this.objectiveMode;
    }

    public String objectiveItemId() {
        return this.objectiveItemId;
    }

    public String objectiveMobId() {
        return this.objectiveMobId;
    }

    public int objectiveCount() {
        return this.objectiveCount;
    }

    public int rewardCoins() {
        return this.rewardCoins;
    }

    public String rewardItemId() {
        return this.rewardItemId;
    }

    public int rewardItemCount() {
        return this.rewardItemCount;
    }

    public boolean repeatable() {
        return this.repeatable;
    }

    public String nextQuestId() {
        return this.nextQuestId;
    }

    public boolean autoStartNextQuest() {
        return this.autoStartNextQuest;
    }

    public String displayMobId() {
        return this.displayMobId;
    }

    public boolean displayMobEnabled() {
        return this.displayMobEnabled;
    }

    static {
        // The writer order must match the reader's left-to-right constructor arguments. The
        // strings are capped at 64 characters, except the description at 320 and the mode at 16,
        // and writeUtf throws beyond those limits.
        STREAM_CODEC = StreamCodec.of((buf, msg) -> {
            buf.writeInt(msg.x);
            buf.writeInt(msg.y);
            buf.writeInt(msg.z);
            buf.writeUtf(msg.npcName, 64);
            buf.writeUtf(msg.questId, 64);
            buf.writeUtf(msg.questTitle, 64);
            buf.writeUtf(msg.questDescription, 320);
            buf.writeUtf(msg.objectiveMode, 16);
            buf.writeUtf(msg.objectiveItemId, 64);
            buf.writeUtf(msg.objectiveMobId, 64);
            buf.writeInt(msg.objectiveCount);
            buf.writeInt(msg.rewardCoins);
            buf.writeUtf(msg.rewardItemId, 64);
            buf.writeInt(msg.rewardItemCount);
            buf.writeBoolean(msg.repeatable);
            buf.writeUtf(msg.nextQuestId, 64);
            buf.writeBoolean(msg.autoStartNextQuest);
            buf.writeUtf(msg.displayMobId, 64);
            buf.writeBoolean(msg.displayMobEnabled);
        }, (buf) -> {
            // The readUtf limits equal the writer's, so anything a client can encode will also
            // decode here.
            return new QuestPnjSaveConfigMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64), buf.readUtf(64), buf.readUtf(64), buf.readUtf(320), buf.readUtf(16), buf.readUtf(64), buf.readUtf(64), buf.readInt(), buf.readInt(), buf.readUtf(64), buf.readInt(), buf.readBoolean(), buf.readUtf(64), buf.readBoolean(), buf.readUtf(64), buf.readBoolean());
        });
    }
}
