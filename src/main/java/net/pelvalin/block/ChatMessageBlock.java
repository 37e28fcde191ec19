/*
 * Block that shows a stored chat line held by its ChatMessageBlockEntity. A bare-hand click on the
 * server does one of two things: it sends an editor the raw text in a ChatMessageOpenMessage
 * packet, or it prints the formatted text to anyone else. The block blocks no light, can be walked
 * through, and has a narrower outline for targeting.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ChatMessageBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.ChatMessageOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Prints its formatted text into the chat of the player who clicks it; editors open its config
 * instead.
 */
public class ChatMessageBlock extends Block implements EntityBlock {
	/**
	 * Outline of 12 by 12 pixels centred on the block (2 to 14 on X and Z) at full height. It is
	 * used only for targeting and selection.
	 */
	private static final VoxelShape INTERACTION_SHAPE = Block.box(2, 0, 2, 14, 16, 14);

	public ChatMessageBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 4f)
			.sound(SoundType.WOOL)
			.noOcclusion());
	}

	/**
	 * Returns 0, so the block lets all light pass through.
	 */
	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		return 0;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return INTERACTION_SHAPE;
	}

	/**
	 * No collision, so players walk through it, while clicks still hit INTERACTION_SHAPE.
	 */
	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// On the client, or for a player that is not a ServerPlayer, the click is reported as
		// handled and nothing is sent.
		if (level.isClientSide() || !(player instanceof ServerPlayer sp))
			return InteractionResult.SUCCESS;
		// A missing or mismatched block entity still consumes the click without doing anything.
		if (!(level.getBlockEntity(pos) instanceof ChatMessageBlockEntity cm))
			return InteractionResult.SUCCESS;
		// Same editor rule as ChatMessageSaveMessage: creative, or the modifier in the main hand.
		boolean canEdit = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		if (canEdit) {
			// The packet carries the block's coordinates and its unformatted text.
			PacketDistributor.sendToPlayer(sp, new ChatMessageOpenMessage(pos.getX(), pos.getY(), pos.getZ(), cm.getText()));
		} else {
			// A non-editor sees the formatted text as a system message, in their own chat only.
			sp.sendSystemMessage(Component.literal(cm.getFormattedText()));
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChatMessageBlockEntity(pos, state);
	}
}
