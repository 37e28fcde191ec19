/*
 * Carries the full quest settings of one quest NPC block, found by its x/y/z position, from server
 * to client so the client can show an editor for them. The static codec fixes the wire layout.
 * registerMessage hands TYPE, the codec and handleData to BlockEffectMod at common setup. For
 * clientbound packets only, handleData moves to the main thread, finds the client hook class by
 * name and calls its openConfig with the decoded message. The fields match the save-config message
 * one for one, so an edited copy can go back unchanged in shape.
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
 * The explicit canonical constructor only assigns each component and checks nothing. The string
 * length limits apply only when the codec writes or reads.
 */
@EventBusSubscriber
public record QuestPnjOpenConfigMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, String displayMobId, boolean displayMobEnabled) implements CustomPacketPayload {
    /**
     * Packets are matched to this payload by the id block_effect:quest_pnj_open_config, so client
     * and server must register the same id.
     */
    public static final Type<QuestPnjOpenConfigMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "quest_pnj_open_config"));
    /**
     * Assigned in the static block at the end of the class. Static initialisers run in source
     * order, so TYPE is already set when that block runs.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuestPnjOpenConfigMessage> STREAM_CODEC;

    public QuestPnjOpenConfigMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, String displayMobId, boolean displayMobEnabled) {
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

    /**
     * Returning the shared TYPE lets the network layer pick this payload's codec and handler.
     */
    public Type<QuestPnjOpenConfigMessage> type() {
        return TYPE;
    }

    public static void handleData(final QuestPnjOpenConfigMessage message, final IPayloadContext context) {
        // Serverbound packets of this type are ignored without any reply.
        if (context.flow() == PacketFlow.CLIENTBOUND) {
            // enqueueWork runs the body on the main game thread and returns a future. Its
            // exceptionally branch closes the connection with the throwable's message.
            context.enqueueWork(() -> {
                // Client hook is resolved by name so this class carries no direct client reference
                try {
                    Class<?> hooks = Class.forName("net.pelvalin.client.QuestPnjClientHooks");
                    // openConfig must be a public static method taking exactly this message type.
                    // If it is missing, or the class is absent, the exception is caught below and
                    // the editor simply does not open.
                    Method m = hooks.getMethod("openConfig", QuestPnjOpenConfigMessage.class);
                    // The null receiver works because the hook method is static.
                    m.invoke((Object)null, message);
                } catch (Exception ignored) {
                }

            }).exceptionally((e) -> {
                // Lookup and invocation failures are Exceptions and are caught inside the task, so
                // only other throwables reach this disconnect.
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }

    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // This one registration serves both directions, because handleData itself filters on the
        // flow.
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, QuestPnjOpenConfigMessage::handleData);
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
        // The writer and reader must use the same order and types, field by field. The reader's
        // constructor arguments are evaluated left to right, so their order is the read order. For
        // example, the first 12 bytes are x, y and z as 4-byte ints, followed by npcName as a
        // length-prefixed string.
        STREAM_CODEC = StreamCodec.of((buf, msg) -> {
            buf.writeInt(msg.x);
            buf.writeInt(msg.y);
            buf.writeInt(msg.z);
            // writeUtf throws if a string is longer than its limit, for example a 65-character
            // npcName. The limits are 64 for names and ids, 320 for the description and 16 for the
            // mode.
            buf.writeUtf(msg.npcName, 64);
            buf.writeUtf(msg.questId, 64);
            buf.writeUtf(msg.questTitle, 64);
            buf.writeUtf(msg.questDescription, 320);
            buf.writeUtf(msg.objectiveMode, 16);
            buf.writeUtf(msg.objectiveItemId, 64);
            buf.writeUtf(msg.objectiveMobId, 64);
            // The two counts sit between the objective mob id and the reward item id, so moving
            // either one shifts every later read.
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
            // Each readUtf limit mirrors the writer's, so anything the writer accepts also
            // decodes.
            return new QuestPnjOpenConfigMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64), buf.readUtf(64), buf.readUtf(64), buf.readUtf(320), buf.readUtf(16), buf.readUtf(64), buf.readUtf(64), buf.readInt(), buf.readInt(), buf.readUtf(64), buf.readInt(), buf.readBoolean(), buf.readUtf(64), buf.readBoolean(), buf.readUtf(64), buf.readBoolean());
        });
    }
}
