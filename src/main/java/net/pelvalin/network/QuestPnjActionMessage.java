/*
 * Carries a player's choice from a quest NPC dialog (accept, abandon or turnin, for the block at
 * x, y, z) to the server and applies it. handle validates the position and distance, records the
 * block's quest metadata for the player, and reads the current state and progress. It then acts on
 * the action string and reopens the dialog from the block entity as it is now. Quest state,
 * baselines, progress and inventory removal all go through QuestSystem, while grantRewards pays
 * coins into the player variables and gives the reward item.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.QuestPnjBlock;
import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record QuestPnjActionMessage(int x, int y, int z, String action) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<QuestPnjActionMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "quest_pnj_action"));
	public static final StreamCodec<RegistryFriendlyByteBuf, QuestPnjActionMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, QuestPnjActionMessage message) -> {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// The action is limited to 24 characters on both write and read.
		buffer.writeUtf(message.action, 24);
	}, (RegistryFriendlyByteBuf buffer) -> new QuestPnjActionMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf(24)));

	@Override
	public Type<QuestPnjActionMessage> type() {
		return TYPE;
	}

	public static void handleData(final QuestPnjActionMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> handle(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void handle(Player player, QuestPnjActionMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		// Requests are ignored for unloaded chunks, for positions without a quest block entity,
		// and for players more than 32 blocks (1024 squared) from the block centre.
		if (!level.hasChunkAt(pos))
			return;
		if (!(level.getBlockEntity(pos) instanceof QuestPnjBlockEntity qb))
			return;
		if (sp.position().distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 1024.0)
			return;
		String questId = qb.getQuestId();
		int state = QuestSystem.getQuestState(sp, questId);
		Item objective = QuestSystem.resolveItem(qb.getObjectiveItemId());

		// Metadata is saved on every request that passes the checks, before the action is looked
		// at, so even an unknown action stores it.
		QuestSystem.saveQuestMetadata(sp, qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(),
				qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(), qb.getObjectiveCount(),
				qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount());

		boolean isKillQuest = "kill".equals(qb.getObjectiveMode());
		boolean isOrbQuest = "orb".equals(qb.getObjectiveMode());
		boolean isStatQuest = "stat".equals(qb.getObjectiveMode());
		// Progress is read once, before any state change in the switch, and only turnin uses it.
		int progress = QuestSystem.getQuestProgress(sp, questId, qb.getObjectiveMode(), qb.getObjectiveItemId(),
				qb.getObjectiveMobId());

		switch (msg.action) {
			case "accept":
				if (state == QuestSystem.STATE_ACTIVE) {
					sp.sendSystemMessage(Component.literal("Quest already active."));
					break;
				}
				// A finished quest can be accepted again only when the block marks it repeatable.
				if (state == QuestSystem.STATE_DONE && !qb.isRepeatable()) {
					sp.sendSystemMessage(Component.literal("You already completed this quest."));
					break;
				}
				QuestSystem.setQuestState(sp, questId, QuestSystem.STATE_ACTIVE);
				// Kill, orb and stat modes record a baseline when the quest is accepted; any other
				// mode records none.
				if (isKillQuest) {
					QuestSystem.setQuestKillBaseline(sp, questId, qb.getObjectiveMobId());
				} else if (isOrbQuest) {
					QuestSystem.setQuestOrbBaseline(sp, questId);
				} else if (isStatQuest) {
					QuestSystem.setQuestStatBaseline(sp, questId, qb.getObjectiveItemId());
				}
				sp.sendSystemMessage(Component.literal("Quest accepted: " + qb.getQuestTitle()));
				break;
			case "abandon":
				// Abandon does nothing and sends no message when the quest is not active.
				if (state == QuestSystem.STATE_ACTIVE) {
					QuestSystem.setQuestState(sp, questId, QuestSystem.STATE_NOT_STARTED);
					sp.sendSystemMessage(Component.literal("Quest abandoned."));
				}
				break;
			case "turnin":
				if (state != QuestSystem.STATE_ACTIVE) {
					sp.sendSystemMessage(Component.literal("You need to accept the quest first."));
					break;
				}
				// E.g. a target of 5 with progress 4 stops here, with nothing taken or given.
				if (progress < qb.getObjectiveCount()) {
					sp.sendSystemMessage(Component.literal("Objective not complete yet."));
					break;
				}
				// Only item-style objectives consume items. Kill, orb and stat quests take nothing from
				// the inventory.
				if (!isKillQuest && !isOrbQuest && !isStatQuest) {
					QuestSystem.removeFromInventory(sp, objective, qb.getObjectiveCount());
				}
				grantRewards(sp, qb);
				// A repeatable quest goes back to not started so it can be accepted again;
				// otherwise it is marked done, which the accept branch then refuses.
				if (qb.isRepeatable()) {
					QuestSystem.setQuestState(sp, questId, QuestSystem.STATE_NOT_STARTED);
				} else {
					QuestSystem.setQuestState(sp, questId, QuestSystem.STATE_DONE);
				}
				// Called even when the next quest id is blank; the follow-up message below is sent
				// only for a non-blank id.
				QuestSystem.unlockNextQuest(sp, qb.getNextQuestId(), qb.isAutoStartNextQuest());
				sp.sendSystemMessage(Component.literal("Quest complete: " + qb.getQuestTitle()));
				if (!qb.getNextQuestId().isBlank()) {
					sp.sendSystemMessage(Component.literal("New quest unlocked: " + qb.getNextQuestId()));
				}
				break;
			default:
				break;
		}

		// The block entity is fetched again instead of reusing qb, and the dialog reopens after
		// every action, including refused and unknown ones.
		BlockEntity refreshed = level.getBlockEntity(pos);
		if (refreshed instanceof QuestPnjBlockEntity latest) {
			QuestPnjBlock.openDialog(sp, pos, latest);
		}
	}

	private static void grantRewards(ServerPlayer player, QuestPnjBlockEntity qb) {
		if (qb.getRewardCoins() > 0) {
			// Coins are added to the money field and the variables are then marked sync-dirty.
			BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
			vars.money += qb.getRewardCoins();
			vars.markSyncDirty();
		}
		Item rewardItem = QuestSystem.resolveItem(qb.getRewardItemId());
		// A reward item id that resolves to null, or a count of 0 or less, gives no item.
		if (rewardItem != null && qb.getRewardItemCount() > 0) {
			ItemStack reward = new ItemStack(rewardItem, qb.getRewardItemCount());
			// If addItem reports failure, the stack is dropped in the world at the player.
			if (!player.addItem(reward)) {
				player.drop(reward, false);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, QuestPnjActionMessage::handleData);
	}
}
