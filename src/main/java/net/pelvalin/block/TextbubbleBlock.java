/*
 * A marker block that carries a TextbubbleBlockEntity holding a speaker name, text, x/y/z offsets,
 * a face-player flag, a fixed yaw and an overlay flag. A right-click is handled on the server,
 * where the editor check runs. If the player passes, a TextbubbleOpenMessage carrying every one of
 * those values goes to that player alone. The block dims no light and does not occlude. Its
 * outline is a thin box and it has no collision.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.TextbubbleOpenMessage;
import net.minecraft.core.BlockPos;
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
 * Marker of a floating speech bubble; nearby players read it on screen, and editors open its
 * config with a click.
 */
public class TextbubbleBlock extends Block implements EntityBlock {
	/**
	 * In pixels: x and z run from 2 to 14, so the box is 12 of 16 wide, and it spans the full
	 * height; this shape is used for the outline and for clicks.
	 */
	private static final VoxelShape INTERACTION_SHAPE = Block.box(2, 0, 2, 14, 16, 14);

	public TextbubbleBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 4f)
			.sound(SoundType.WOOL)
			.noOcclusion());
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		// Zero means light passes through the bubble undimmed.
		return 0;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return INTERACTION_SHAPE;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Players walk through the bubble; the inset shape keeps it clickable.
		return Shapes.empty();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Returns SUCCESS on the client and for non-server players without doing anything more;
		// only the server player path goes on.
		if (level.isClientSide() || !(player instanceof ServerPlayer sp))
			return InteractionResult.SUCCESS;
		// With a missing or different block entity the click is still consumed, and nothing is
		// sent.
		if (!(level.getBlockEntity(pos) instanceof TextbubbleBlockEntity tb))
			return InteractionResult.SUCCESS;
		// Same editor rule as TextbubbleSaveMessage: creative, or the modifier in the main hand.
		boolean canEdit = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		// Players who fail the check get no packet, but the click still counts as handled.
		if (canEdit) {
			// Sends the position with every stored field, so the edit screen opens on the block's
			// current values.
			PacketDistributor.sendToPlayer(sp, new TextbubbleOpenMessage(pos.getX(), pos.getY(), pos.getZ(), tb.getSpeakerName(), tb.getText(),
				tb.getOffsetX(), tb.getOffsetY(), tb.getOffsetZ(), tb.isFacePlayer(), tb.getFixedYaw(), tb.isOverlayEnabled()));
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new TextbubbleBlockEntity(pos, state);
	}
}
