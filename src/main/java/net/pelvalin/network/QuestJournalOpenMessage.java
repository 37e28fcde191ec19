/*
 * Carries the player's active quest list from server to client and opens the journal there. The
 * codec writes a count followed by each Entry's fields, and the handler reaches the client hook
 * class by reflection on the main thread.
 */
package net.pelvalin.network;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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

@EventBusSubscriber
public record QuestJournalOpenMessage(List<Entry> entries) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<QuestJournalOpenMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "quest_journal_open"));
	public static final StreamCodec<RegistryFriendlyByteBuf, QuestJournalOpenMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, QuestJournalOpenMessage message) -> {
		// A null list is written as a count of zero.
		List<Entry> list = message.entries == null ? List.of() : message.entries;
		buffer.writeInt(list.size());
		for (Entry e : list) {
			// Each string is written with a maximum length that the decoder repeats exactly, and
			// the field order must match the Entry constructor order used when reading.
			buffer.writeUtf(e.questId, 64);
			buffer.writeUtf(e.questTitle, 64);
			buffer.writeUtf(e.questDescription, 320);
			buffer.writeUtf(e.objectiveMode, 16);
			buffer.writeUtf(e.objectiveItemId, 64);
			buffer.writeUtf(e.objectiveMobId, 64);
			buffer.writeInt(e.objectiveCount);
			buffer.writeInt(e.progress);
			buffer.writeInt(e.rewardCoins);
			buffer.writeUtf(e.rewardItemId, 64);
			buffer.writeInt(e.rewardItemCount);
		}
	}, (RegistryFriendlyByteBuf buffer) -> {
		// A negative count from the buffer is clamped to 0, giving an empty list instead of an
		// ArrayList capacity error.
		int size = Math.max(0, buffer.readInt());
		List<Entry> list = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			list.add(new Entry(
					buffer.readUtf(64), buffer.readUtf(64), buffer.readUtf(320),
					buffer.readUtf(16), buffer.readUtf(64), buffer.readUtf(64),
					buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf(64), buffer.readInt()
			));
		}
		return new QuestJournalOpenMessage(list);
	});

	@Override
	public Type<QuestJournalOpenMessage> type() {
		return TYPE;
	}

	public static void handleData(final QuestJournalOpenMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				try {
					// Looking the client class up by name keeps this class free of a direct
					// reference to it; any reflection failure or exception inside openJournal is
					// swallowed, so the journal simply does not open.
					Class<?> hooks = Class.forName("net.pelvalin.client.QuestPnjClientHooks");
					Method m = hooks.getMethod("openJournal", QuestJournalOpenMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, QuestJournalOpenMessage::handleData);
	}

	/**
	 * One quest row sent to the client: the quest's and objective's identifiers and texts, the
	 * objective target count, the player's current progress, and the coin and item reward.
	 */
	public record Entry(
			String questId,
			String questTitle,
			String questDescription,
			String objectiveMode,
			String objectiveItemId,
			String objectiveMobId,
			int objectiveCount,
			int progress,
			int rewardCoins,
			String rewardItemId,
			int rewardItemCount
	) {
	}
}
