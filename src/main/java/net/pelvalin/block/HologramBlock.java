/*
 * Provides an invisible, walk-through block whose HologramBlockEntity holds text, an offset and a
 * yaw setting. Only editors can act on it: players in creative mode or holding the block-effect
 * modifier in either hand. A plain click sends an editor a packet that opens a screen with the
 * current values. A sneak-click nudges the stored offset or yaw in place, then pushes a block
 * update so clients see the change. Clicks from non-editors do nothing but are still reported as
 * success.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.HologramOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.network.PacketDistributor;

public class HologramBlock extends Block implements EntityBlock {
	/**
	 * A 12x16x12 centred column used only as the outline. Collision is empty, so the block can be
	 * clicked but not bumped into.
	 */
	private static final VoxelShape INTERACTION_SHAPE = Block.box(2, 0, 2, 14, 16, 14);

	public HologramBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 4f)
			.sound(SoundType.GLASS)
			.noOcclusion());
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Always the default state, as the block declares no state properties.
		return defaultBlockState();
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter world, BlockPos pos) {
		return 0;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return INTERACTION_SHAPE;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		interact(level, pos, player, InteractionHand.MAIN_HAND, hit);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		// A sneak-click with the modifier only in the off hand is handed on to the off hand.
		if (hand == InteractionHand.MAIN_HAND && player.isShiftKeyDown() && stack.getItem() != BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()
			&& player.getOffhandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
			return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
		// Off-hand clicks, including a sneak-click handed on from the main hand, arrive here with
		// OFF_HAND and take the yaw branch below.
		interact(level, pos, player, hand, hitResult);
		return ItemInteractionResult.SUCCESS;
	}

	private static void interact(Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (level.isClientSide())
			return;
		if (!(player instanceof ServerPlayer sp))
			return;
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof HologramBlockEntity hb))
			return;
		boolean canEdit = sp.getAbilities().instabuild
			|| (!sp.getMainHandItem().isEmpty() && sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())
			|| (!sp.getOffhandItem().isEmpty() && sp.getOffhandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get());
		// Non-editors get no feedback, yet both callers still return SUCCESS.
		if (!canEdit)
			return;
		if (sp.isShiftKeyDown()) {
			// Sprinting uses coarse steps; off-hand rotates, main hand moves along the clicked face
			double step = sp.isSprinting() ? 0.5 : 0.05;
			float yawStep = sp.isSprinting() ? 20f : 2f;
			Direction face = hit.getDirection();
			if (hand == InteractionHand.OFF_HAND) {
				// The sign follows the clicked face: west, north and down give negative turns, the
				// others positive. Example: a sprinting off-hand click on the north face changes
				// yaw by -20.
				float sign = (face == Direction.WEST || face == Direction.NORTH || face == Direction.DOWN) ? -1f : 1f;
				hb.nudgeYaw(yawStep * sign);
				sp.sendSystemMessage(Component.literal("Hologram yaw " + (sign > 0 ? "+" : "-") + yawStep));
			} else {
				// Face steps are -1, 0 or 1, so only the axis of the clicked face moves. Example:
				// a plain main-hand click on the top face gives dy = +0.05 and dx = dz = 0.
				double dx = face.getStepX() * step;
				double dy = face.getStepY() * step;
				double dz = face.getStepZ() * step;
				hb.nudgePosition(dx, dy, dz);
				sp.sendSystemMessage(Component.literal("Hologram moved " + face.getName() + " (" + step + ")"));
			}
			BlockState s = level.getBlockState(pos);
			// The same state is passed as old and new, so nothing in the world changes; the call
			// makes the server resend the position so the new offset or yaw can reach clients.
			level.sendBlockUpdated(pos, s, s, 3);
			return;
		}
		// The packet carries the current text, offsets, face-player flag and fixed yaw, so the
		// screen opens already filled in.
		PacketDistributor.sendToPlayer(sp, new HologramOpenMessage(pos.getX(), pos.getY(), pos.getZ(),
			hb.getText(), hb.getOffsetX(), hb.getOffsetY(), hb.getOffsetZ(), hb.isFacePlayer(), hb.getFixedYaw()));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new HologramBlockEntity(pos, state);
	}

	@Override
	public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int eventID, int eventParam) {
		super.triggerEvent(state, level, pos, eventID, eventParam);
		BlockEntity blockentity = level.getBlockEntity(pos);
		return blockentity != null && blockentity.triggerEvent(eventID, eventParam);
	}
}
