/*
 * Backs a quest-giving NPC block whose settings live in QuestPnjBlockEntity. Every right-click,
 * with or without an item, goes through interact on the server. Editors (creative mode, or the
 * modifier item in the main hand) who sneak get the full configuration sent to them; everyone else
 * gets a dialog built by openDialog from the block entity and the player's quest state. Placing
 * the block from a custom-named item renames the NPC, and removing the block removes its display
 * mob.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.QuestPnjOpenConfigMessage;
import net.pelvalin.network.QuestPnjOpenDialogMessage;
import net.pelvalin.quest.QuestPnjDisplayMobHelper;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

public class QuestPnjBlock extends Block implements EntityBlock {
	public QuestPnjBlock() {
		super(BlockBehaviour.Properties.of().strength(1.0F, 6.0F).sound(SoundType.WOOD).noOcclusion());
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		return 0;
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		interact(level, pos, player);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		interact(level, pos, player);
		return ItemInteractionResult.SUCCESS;
	}

	/**
	 * An editor who sneaks gets a config message carrying every block-entity field and no dialog.
	 * An editor who does not sneak gets the dialog plus a chat hint. The editor check reads the
	 * main hand, not the hand that clicked.
	 */
	public static void interact(Level level, BlockPos pos, Player player) {
		if (level.isClientSide()) {
			return;
		}
		if (!(player instanceof ServerPlayer sp)) {
			return;
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof QuestPnjBlockEntity qb)) {
			return;
		}
		boolean canEdit = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		if (canEdit && sp.isShiftKeyDown()) {
			PacketDistributor.sendToPlayer(sp, new QuestPnjOpenConfigMessage(pos.getX(), pos.getY(), pos.getZ(), qb.getNpcName(), qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(), qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(),
					qb.getObjectiveCount(), qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount(), qb.isRepeatable(), qb.getNextQuestId(), qb.isAutoStartNextQuest(), qb.getDisplayMobId(), qb.isDisplayMobEnabled()));
			return;
		}
		openDialog(sp, pos, qb);
		if (canEdit) {
			sp.sendSystemMessage(Component.literal("Tip: Shift + right click to edit this PNJ quest."));
		}
	}

	public static void openDialog(ServerPlayer player, BlockPos pos, QuestPnjBlockEntity qb) {
		// The player's quest state is read first, and the quest metadata is saved for this player
		// on every dialog open, before progress is queried.
		int state = QuestSystem.getQuestState(player, qb.getQuestId());
		QuestSystem.saveQuestMetadata(player, qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(), qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(), qb.getObjectiveCount(), qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount());
		// Progress is only reported while the quest is active
		int count = state == QuestSystem.STATE_ACTIVE ? QuestSystem.getQuestProgress(player, qb.getQuestId(), qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId()) : 0;
		PacketDistributor.sendToPlayer(player, new QuestPnjOpenDialogMessage(pos.getX(), pos.getY(), pos.getZ(), qb.getNpcName(), qb.getQuestId(), qb.getQuestTitle(), qb.getQuestDescription(), qb.getObjectiveMode(), qb.getObjectiveItemId(), qb.getObjectiveMobId(),
				qb.getObjectiveCount(), count, qb.getRewardCoins(), qb.getRewardItemId(), qb.getRewardItemCount(), qb.isRepeatable(), qb.getNextQuestId(), qb.isAutoStartNextQuest(), state));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new QuestPnjBlockEntity(pos, state);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		super.setPlacedBy(level, pos, state, placer, stack);
		if (level.isClientSide()) {
			return;
		}
		if (level.getBlockEntity(pos) instanceof QuestPnjBlockEntity qb) {
			qb.applyConfig(
					stack.get(DataComponents.CUSTOM_NAME) != null ? stack.getHoverName().getString() : qb.getNpcName(),
					qb.getQuestId(),
					qb.getQuestTitle(),
					qb.getQuestDescription(),
					qb.getObjectiveMode(),
					qb.getObjectiveItemId(),
					qb.getObjectiveMobId(),
					qb.getObjectiveCount(),
					qb.getRewardCoins(),
					qb.getRewardItemId(),
					qb.getRewardItemCount(),
					qb.isRepeatable(),
					qb.getNextQuestId(),
					qb.isAutoStartNextQuest(),
					qb.getDisplayMobId(),
					qb.isDisplayMobEnabled());
		}
	}

	@Override
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Acts only on real replacement, not on a state change of the same block, and runs before
		// super.onRemove discards the block entity.
		if (!state.is(newState.getBlock())) {
			BlockEntity be = level.getBlockEntity(pos);
			if (be instanceof QuestPnjBlockEntity qb) {
				QuestPnjDisplayMobHelper.removeDisplayMob(qb);
			}
		}
		super.onRemove(state, level, pos, newState, isMoving);
	}

	@Override
	public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
		super.triggerEvent(state, level, pos, eventID, eventParam);
		BlockEntity blockentity = level.getBlockEntity(pos);
		return blockentity != null && blockentity.triggerEvent(eventID, eventParam);
	}
}
