/*
 * Sends one quest NPC's quest, together with the viewing player's progress, from server to client
 * so the client can show the quest dialog. Compared with the config message, it drops the
 * display-mob fields and adds playerObjectiveCount and an int questState. The static codec defines
 * the byte layout. registerMessage hands TYPE, the codec and handleData to BlockEffectMod at
 * common setup. For clientbound packets only, handleData runs on the main thread and calls
 * openDialog on a client hook class that it finds by name.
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
 * The canonical constructor is spelled out but only assigns components. No range checks are made
 * on the counts or on questState.
 */
@EventBusSubscriber
public record QuestPnjOpenDialogMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int playerObjectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, int questState) implements CustomPacketPayload {
    /**
     * The id block_effect:quest_pnj_open_dialog must be registered the same way on both sides for
     * packets to be routed here.
     */
    public static final Type<QuestPnjOpenDialogMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "quest_pnj_open_dialog"));
    /**
     * Filled in the static block after TYPE has been set, because static initialisers run top to
     * bottom.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuestPnjOpenDialogMessage> STREAM_CODEC;

    public QuestPnjOpenDialogMessage(int x, int y, int z, String npcName, String questId, String questTitle, String questDescription, String objectiveMode, String objectiveItemId, String objectiveMobId, int objectiveCount, int playerObjectiveCount, int rewardCoins, String rewardItemId, int rewardItemCount, boolean repeatable, String nextQuestId, boolean autoStartNextQuest, int questState) {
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
        this.playerObjectiveCount = playerObjectiveCount;
        this.rewardCoins = rewardCoins;
        this.rewardItemId = rewardItemId;
        this.rewardItemCount = rewardItemCount;
        this.repeatable = repeatable;
        this.nextQuestId = nextQuestId;
        this.autoStartNextQuest = autoStartNextQuest;
        this.questState = questState;
    }

    /**
     * Returning TYPE lets the network layer link this payload to its codec.
     */
    public Type<QuestPnjOpenDialogMessage> type() {
        return TYPE;
    }

    public static void handleData(final QuestPnjOpenDialogMessage message, final IPayloadContext context) {
        // Anything arriving serverbound under this type is dropped.
        if (context.flow() == PacketFlow.CLIENTBOUND) {
            // The body is queued onto the main thread. If the queued task's future completes
            // exceptionally, the connection is closed with the throwable's message.
            context.enqueueWork(() -> {
                // Client hook is resolved by name so this class carries no direct client reference
                try {
                    Class<?> hooks = Class.forName("net.pelvalin.client.QuestPnjClientHooks");
                    // openDialog must be public, static and take exactly
                    // QuestPnjOpenDialogMessage. Otherwise getMethod throws, the catch swallows
                    // it, and no dialog appears.
                    Method m = hooks.getMethod("openDialog", QuestPnjOpenDialogMessage.class);
                    // The receiver is null because the method is static.
                    m.invoke((Object)null, message);
                } catch (Exception ignored) {
                }

            }).exceptionally((e) -> {
                // Reflection failures are Exceptions already caught in the task, so this branch
                // sees only other throwables.
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }

    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // A single registration covers both directions. handleData decides by flow what to do.
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, QuestPnjOpenDialogMessage::handleData);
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

    public int playerObjectiveCount() {
        return this.playerObjectiveCount;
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

    public int questState() {
        return this.questState;
    }

    static {
        // The field order here must equal the constructor argument order in the reader. Java
        // evaluates those arguments left to right, so each read lines up with the write in the
        // same position.
        STREAM_CODEC = StreamCodec.of((buf, msg) -> {
            buf.writeInt(msg.x);
            buf.writeInt(msg.y);
            buf.writeInt(msg.z);
            buf.writeUtf(msg.npcName, 64);
            buf.writeUtf(msg.questId, 64);
            buf.writeUtf(msg.questTitle, 64);
            // The description allows 320 characters, and the other strings allow 64, except the
            // mode, which allows 16. Longer values make writeUtf throw.
            buf.writeUtf(msg.questDescription, 320);
            buf.writeUtf(msg.objectiveMode, 16);
            buf.writeUtf(msg.objectiveItemId, 64);
            buf.writeUtf(msg.objectiveMobId, 64);
            buf.writeInt(msg.objectiveCount);
            // playerObjectiveCount follows objectiveCount directly. In the reader these are the
            // second and third readInt after the mob id, so swapping them would swap the values
            // silently.
            buf.writeInt(msg.playerObjectiveCount);
            buf.writeInt(msg.rewardCoins);
            buf.writeUtf(msg.rewardItemId, 64);
            buf.writeInt(msg.rewardItemCount);
            buf.writeBoolean(msg.repeatable);
            buf.writeUtf(msg.nextQuestId, 64);
            buf.writeBoolean(msg.autoStartNextQuest);
            // questState is written as a plain 4-byte int. The decoder takes it as the last
            // readInt.
            buf.writeInt(msg.questState);
        }, (buf) -> {
            // The readUtf limits copy the writer's, so anything that encodes also decodes.
            return new QuestPnjOpenDialogMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64), buf.readUtf(64), buf.readUtf(64), buf.readUtf(320), buf.readUtf(16), buf.readUtf(64), buf.readUtf(64), buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64), buf.readInt(), buf.readBoolean(), buf.readUtf(64), buf.readBoolean(), buf.readInt());
        });
    }
}
