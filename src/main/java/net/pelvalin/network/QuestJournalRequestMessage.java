/*
 * Answers a client's journal request by building the list of the player's active quests and
 * sending it back as a QuestJournalOpenMessage. The request has no payload. sendJournal runs on
 * the server thread and scans the player's persistent data for quest state keys. It looks up
 * stored metadata and progress for each active quest through QuestSystem, and sorts the result by
 * title before sending.
 */
package net.pelvalin.network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record QuestJournalRequestMessage() implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<QuestJournalRequestMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "quest_journal_request"));
	/**
	 * The message has no fields, so the unit codec writes nothing and decodes to the same shared
	 * instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, QuestJournalRequestMessage> STREAM_CODEC = StreamCodec.unit(new QuestJournalRequestMessage());

	@Override
	public Type<QuestJournalRequestMessage> type() {
		return TYPE;
	}

	public static void handleData(final QuestJournalRequestMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> sendJournal(context.player())).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void sendJournal(Player player) {
		if (!(player instanceof ServerPlayer sp))
			return;
		Set<String> activeSanitized = new HashSet<>();
		// Keys look like be_quest_state_<id>; only those whose int value equals STATE_ACTIVE are
		// kept, with the prefix stripped, so be_quest_state_gold_hunt yields gold_hunt.
		for (String key : sp.getPersistentData().getAllKeys()) {
			if (!key.startsWith("be_quest_state_"))
				continue;
			if (sp.getPersistentData().getInt(key) != QuestSystem.STATE_ACTIVE)
				continue;
			activeSanitized.add(key.substring("be_quest_state_".length()));
		}
		if (activeSanitized.isEmpty()) {
			// An empty list is still sent, so the client gets a reply even with no active quests.
			PacketDistributor.sendToPlayer(sp, new QuestJournalOpenMessage(List.of()));
			return;
		}

		List<QuestJournalOpenMessage.Entry> entries = new ArrayList<>();
		for (String sanitized : activeSanitized) {
			QuestSystem.QuestMeta meta = QuestSystem.getQuestMetaBySanitized(sp, sanitized);
			if (meta == null) {
				// Without stored metadata a placeholder row is sent, using the key as both id and
				// title, item mode, a target of 1 and progress 0.
				entries.add(new QuestJournalOpenMessage.Entry(sanitized, sanitized,
						"Accept or re-open this quest once to populate details.",
						"item", "", "", 1, 0, 0, "", 0));
				continue;
			}
			int progress = QuestSystem.getQuestProgress(sp, meta.questId(), meta.objectiveMode(), meta.objectiveItemId(), meta.objectiveMobId());
			entries.add(new QuestJournalOpenMessage.Entry(
					meta.questId(),
					meta.questTitle(),
					meta.questDescription(),
					meta.objectiveMode(),
					meta.objectiveItemId(),
					meta.objectiveMobId(),
					meta.objectiveCount(),
					progress,
					meta.rewardCoins(),
					meta.rewardItemId(),
					meta.rewardItemCount()
			));
		}
		// The set has no defined order, so rows are sorted by title, ignoring case, before
		// sending.
		entries.sort(Comparator.comparing(QuestJournalOpenMessage.Entry::questTitle, String.CASE_INSENSITIVE_ORDER));
		PacketDistributor.sendToPlayer(sp, new QuestJournalOpenMessage(entries));
	}

	private static String sanitizeQuestKey(String raw) {
		// Null or blank input gives default; otherwise the key is trimmed and lower-cased, and
		// every character outside a-z, 0-9, _ and - becomes _, e.g. " Gold Hunt! " becomes
		// gold_hunt_.
		if (raw == null || raw.isBlank())
			return "default";
		String lower = raw.trim().toLowerCase(Locale.ROOT);
		return lower.replaceAll("[^a-z0-9_\\-]", "_");
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, QuestJournalRequestMessage::handleData);
	}
}
