/*
 * Provides a narrower-than-full block that lets light through and shows players a dialog built
 * from its ChoiceBubbleBlockEntity: a title, formatted text and four button labels. Non-editors
 * get the dialog by walking into it or clicking it, and each opening first asks
 * ChoiceBubbleTouchProcedure.mayOpenFromCollision and then records itself with
 * markOpenFromCollision. Editors are players in creative mode or holding the block-effect modifier
 * in the main hand. They are ignored on collision. A shift-click sends them a config packet with
 * every button's label, action and value; any other click shows the dialog plus a tip. All packets
 * are sent from the server.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.ChoiceBubbleOpenConfigMessage;
import net.pelvalin.network.ChoiceBubbleOpenDialogMessage;
import net.pelvalin.procedures.ChoiceBubbleTouchProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.network.PacketDistributor;

public class ChoiceBubbleBlock extends Block implements EntityBlock {
	/**
	 * The box runs from 2 to 14 pixels on x and z at full height, a 12x16x12 column centred in the
	 * block. It serves as both outline and collision.
	 */
	private static final VoxelShape INTERACTION_SHAPE = Block.box(2, 0, 2, 14, 16, 14);

	/**
	 * Exposes the interaction shape so other code can test against the same bounds the block uses.
	 */
	public static VoxelShape touchShape() {
		return INTERACTION_SHAPE;
	}

	public ChoiceBubbleBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 4f)
			.sound(SoundType.WOOL)
			.noOcclusion());
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		// Returning 0 lets light pass through unchanged.
		return 0;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return INTERACTION_SHAPE;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return INTERACTION_SHAPE;
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		super.entityInside(state, level, pos, entity);
		// Only a server player can be sent the dialog packet, so client calls and non-player
		// entities stop here.
		if (level.isClientSide() || !(entity instanceof ServerPlayer sp))
			return;
		boolean canEdit = sp.getAbilities().instabuild
			|| sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		// Editors touching the bubble are ignored, so building around it does not open the dialog.
		// They open it by clicking instead.
		if (canEdit)
			return;
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof ChoiceBubbleBlockEntity cb))
			return;
		// The check must come before the mark. The mark records this opening so that later checks
		// through the same procedure can refuse.
		if (!ChoiceBubbleTouchProcedure.mayOpenFromCollision(sp, level, pos))
			return;
		ChoiceBubbleTouchProcedure.markOpenFromCollision(sp, level, pos);
		sendDialog(sp, pos, cb);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Both click paths return SUCCESS on both sides, so the click is consumed even when
		// interact does nothing, for example when there is no matching block entity.
		interact(level, pos, player);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		interact(level, pos, player);
		return ItemInteractionResult.SUCCESS;
	}

	private static void interact(Level level, BlockPos pos, Player player) {
		if (level.isClientSide())
			return;
		if (player instanceof ServerPlayer sp) {
			BlockEntity be = level.getBlockEntity(pos);
			if (be instanceof ChoiceBubbleBlockEntity cb) {
				boolean canEdit = sp.getAbilities().instabuild
					|| sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
				// An editor's shift-click sends all four buttons' label, action and value in place
				// of the dialog, then returns.
				if (canEdit && sp.isShiftKeyDown()) {
					PacketDistributor.sendToPlayer(sp, new ChoiceBubbleOpenConfigMessage(pos.getX(), pos.getY(), pos.getZ(),
							cb.getTitle(), cb.getText(),
							cb.getButtonLabel(0), cb.getButtonAction(0), cb.getButtonValue(0),
							cb.getButtonLabel(1), cb.getButtonAction(1), cb.getButtonValue(1),
							cb.getButtonLabel(2), cb.getButtonAction(2), cb.getButtonValue(2),
							cb.getButtonLabel(3), cb.getButtonAction(3), cb.getButtonValue(3)));
					return;
				}
				// Non-editor clicks go through the same gate as collisions, so clicking and
				// walking in share one record. Editors skip the gate and always get the dialog.
				if (!canEdit) {
					if (!ChoiceBubbleTouchProcedure.mayOpenFromCollision(sp, level, pos))
						return;
					ChoiceBubbleTouchProcedure.markOpenFromCollision(sp, level, pos);
				}
				sendDialog(sp, pos, cb);
				if (canEdit)
					sp.sendSystemMessage(Component.literal("Tip: Shift + right click to edit this Choice Bubble."));
			}
		}
	}

	/**
	 * The dialog packet carries only the button labels, not their actions or values, and the text
	 * passes through formatText first.
	 */
	private static void sendDialog(ServerPlayer sp, BlockPos pos, ChoiceBubbleBlockEntity cb) {
		PacketDistributor.sendToPlayer(
				sp,
				new ChoiceBubbleOpenDialogMessage(
						pos.getX(),
						pos.getY(),
						pos.getZ(),
						cb.getTitle(),
						cb.formatText(cb.getText()),
						cb.getButtonLabel(0),
						cb.getButtonLabel(1),
						cb.getButtonLabel(2),
						cb.getButtonLabel(3)));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChoiceBubbleBlockEntity(pos, state);
	}

	@Override
	public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
		super.triggerEvent(state, level, pos, eventID, eventParam);
		BlockEntity blockentity = level.getBlockEntity(pos);
		return blockentity != null && blockentity.triggerEvent(eventID, eventParam);
	}
}
