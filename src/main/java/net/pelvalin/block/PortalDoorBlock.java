/*
 * Turns a door block into the anchor of a flat portal. On server placement it flood-fills the
 * surrounding air in the vertical plane across its facing, within a 10 by 10 window, with barrier
 * blocks that each record this door's position. It then saves the filled area's bounds in the
 * door's block entity, and clearing, barrier lookup and forEachLinkedBarrier all scan those saved
 * bounds. Right-clicks open editing for editors or send a purchase prompt when payment is
 * required; removing the door clears its barriers.
 */
package net.pelvalin.block;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.PortalDoorOpenConfigMessage;
import net.pelvalin.network.PortalPurchasePromptMessage;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

public class PortalDoorBlock extends Block implements EntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	/**
	 * The fill window in plane coordinates relative to the door: on each axis the portal reaches 4
	 * cells in the negative direction and 5 in the positive, ten cells in all.
	 */
	private static final int MIN_U = -4;
	private static final int MAX_U = 5;
	private static final int MIN_V = -4;
	private static final int MAX_V = 5;

	public PortalDoorBlock() {
		// Strength -1 makes the block unbreakable by mining and the huge resistance stops
		// explosions. noOcclusion keeps neighboring faces rendered, and with getLightBlock
		// returning 0, light passes through.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_CYAN).strength(-1.0F, 3600000.0F).sound(SoundType.GLASS).noOcclusion());
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Facing is set opposite the placer's look direction, so the door faces the player; the
		// facing later picks the portal plane in Plane.fromFacing.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		return 0;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		if (!(player instanceof ServerPlayer sp)) {
			return InteractionResult.PASS;
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof PortalDoorBlockEntity door)) {
			return InteractionResult.PASS;
		}
		boolean canEdit = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		if (canEdit) {
			interactEditor(sp, pos, door);
			return InteractionResult.CONSUME;
		}
		if (PortalBarrierBlock.portalRequiresPayment(door)) {
			BlockPos barrier = findFirstBarrierAlongFrame(level, pos, door, state);
			if (barrier != null) {
				PacketDistributor.sendToPlayer(sp, new PortalPurchasePromptMessage(pos.getX(), pos.getY(), pos.getZ(), barrier.getX(), barrier.getY(), barrier.getZ(), door.getPaymentMode(), door.getPaymentAmount(), door.getItemId(), door.getItemCount()));
				return InteractionResult.CONSUME;
			}
		}
		return InteractionResult.PASS;
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		if (level.isClientSide()) {
			return ItemInteractionResult.SUCCESS;
		}
		if (!(player instanceof ServerPlayer sp)) {
			return ItemInteractionResult.FAIL;
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof PortalDoorBlockEntity door)) {
			return ItemInteractionResult.FAIL;
		}
		boolean canEdit = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		if (canEdit) {
			interactEditor(sp, pos, door);
			return ItemInteractionResult.CONSUME;
		}
		if (PortalBarrierBlock.portalRequiresPayment(door)) {
			BlockPos barrier = findFirstBarrierAlongFrame(level, pos, door, state);
			if (barrier != null) {
				PacketDistributor.sendToPlayer(sp, new PortalPurchasePromptMessage(pos.getX(), pos.getY(), pos.getZ(), barrier.getX(), barrier.getY(), barrier.getZ(), door.getPaymentMode(), door.getPaymentAmount(), door.getItemId(), door.getItemCount()));
				return ItemInteractionResult.CONSUME;
			}
		}
		return ItemInteractionResult.FAIL;
	}

	/**
	 * Sneaking sends the door position and its current payment settings to the player; otherwise
	 * only a chat hint is shown.
	 */
	private static void interactEditor(ServerPlayer sp, BlockPos pos, PortalDoorBlockEntity door) {
		if (sp.isShiftKeyDown()) {
			PacketDistributor.sendToPlayer(sp, new PortalDoorOpenConfigMessage(pos.getX(), pos.getY(), pos.getZ(), door.getPaymentMode(), door.getPaymentAmount(), door.getItemId(), door.getItemCount()));
		} else {
			sp.sendSystemMessage(Component.literal("Portal active. Shift + right click to configure payment."));
		}
	}

	/**
	 * Scans the saved bounds with u outer and v inner, skipping the door cell, so it returns the
	 * matching barrier with the smallest u, and within that column the smallest v. A barrier
	 * matches only if its anchor equals this door, so barriers of another portal in the area are
	 * ignored. Returns null if doorState is not a door or nothing matches, e.g. bounds 0..0 after
	 * an enclosed rebuild.
	 */
	public static BlockPos findFirstBarrierAlongFrame(Level level, BlockPos anchor, PortalDoorBlockEntity door, BlockState doorState) {
		if (!(doorState.getBlock() instanceof PortalDoorBlock)) {
			return null;
		}
		Direction facing = doorState.getValue(FACING);
		Plane plane = Plane.fromFacing(facing);
		for (int du = door.getMinU(); du <= door.getMaxU(); du++) {
			for (int dv = door.getMinV(); dv <= door.getMaxV(); dv++) {
				if (du == 0 && dv == 0) {
					continue;
				}
				BlockPos p = project(anchor, plane, du, dv);
				if (level.getBlockState(p).getBlock() != BlockEffectModBlocks.PORTAL_BARRIER.get()) {
					continue;
				}
				BlockEntity bbe = level.getBlockEntity(p);
				if (bbe instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Same scan and matching as findFirstBarrierAlongFrame, but it reads the door state and block
	 * entity from the level and reports every match; it does nothing if either is missing.
	 */
	public static void forEachLinkedBarrier(Level level, BlockPos anchor, Consumer<BlockPos> consumer) {
		BlockEntity be = level.getBlockEntity(anchor);
		if (!(be instanceof PortalDoorBlockEntity door)) {
			return;
		}
		BlockState doorState = level.getBlockState(anchor);
		if (!(doorState.getBlock() instanceof PortalDoorBlock)) {
			return;
		}
		Direction facing = doorState.getValue(FACING);
		Plane plane = Plane.fromFacing(facing);
		for (int du = door.getMinU(); du <= door.getMaxU(); du++) {
			for (int dv = door.getMinV(); dv <= door.getMaxV(); dv++) {
				if (du == 0 && dv == 0) {
					continue;
				}
				BlockPos p = project(anchor, plane, du, dv);
				if (level.getBlockState(p).getBlock() != BlockEffectModBlocks.PORTAL_BARRIER.get()) {
					continue;
				}
				BlockEntity bbe = level.getBlockEntity(p);
				if (bbe instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
					consumer.accept(p);
				}
			}
		}
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
		// Runs on each server-side placement or state change of this block; rebuildPortal clears
		// first, so repeated calls do not stack barriers.
		super.onPlace(state, level, pos, oldState, isMoving);
		if (!level.isClientSide()) {
			rebuildPortal(level, pos, state);
		}
	}

	@Override
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Clears only on real replacement, not on a change between door states. This runs before
		// super.onRemove discards the block entity, and clearPortal falls back to a cube scan if
		// the door's state or block entity is no longer readable.
		if (!state.is(newState.getBlock())) {
			if (!level.isClientSide()) {
				clearPortal(level, pos);
			}
		}
		super.onRemove(state, level, pos, newState, isMoving);
	}

	public static void rebuildPortal(Level level, BlockPos anchor, BlockState state) {
		// Clearing first removes barriers laid under the old bounds or facing that the new fill
		// may not cover.
		clearPortal(level, anchor);
		Direction facing = state.getValue(FACING);
		Plane plane = Plane.fromFacing(facing);
		// Flood-fill the air cells connected to the door within the allowed frame bounds
		Set<Long> reachable = new HashSet<>();
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		// Breadth-first fill from the door cell (0,0) in the four plane directions. A cell is
		// admitted once, only inside the window and only if its block is air, so any non-air block
		// acts as frame. An opening that is not closed within the window fills out to the window
		// edges.
		queue.add(new int[] {0, 0});
		reachable.add(pack(0, 0));
		while (!queue.isEmpty()) {
			int[] cur = queue.poll();
			int cu = cur[0];
			int cv = cur[1];
			int[][] dirs = new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
			for (int[] d : dirs) {
				int nu = cu + d[0];
				int nv = cv + d[1];
				if (nu < MIN_U || nu > MAX_U || nv < MIN_V || nv > MAX_V) {
					continue;
				}
				long key = pack(nu, nv);
				if (reachable.contains(key)) {
					continue;
				}
				BlockPos p = project(anchor, plane, nu, nv);
				if (p.equals(anchor) || level.getBlockState(p).isAir()) {
					reachable.add(key);
					queue.add(new int[] {nu, nv});
				}
			}
		}
		// Bounds start at 0, so the door cell is always inside them even when nothing else is
		// reachable.
		int minFoundU = 0;
		int maxFoundU = 0;
		int minFoundV = 0;
		int maxFoundV = 0;
		// Example, facing NORTH with a solid frame around air from u -1 to 1 and v 0 to 3: 12
		// cells are reached, the bounds become u -1..1 and v 0..3, and 11 barriers are placed at
		// anchor plus (u, v, 0).
		for (long key : reachable) {
			int du = unpackU(key);
			int dv = unpackV(key);
			minFoundU = Math.min(minFoundU, du);
			maxFoundU = Math.max(maxFoundU, du);
			minFoundV = Math.min(minFoundV, dv);
			maxFoundV = Math.max(maxFoundV, dv);
			if (du == 0 && dv == 0) {
				continue;
			}
			BlockPos p = project(anchor, plane, du, dv);
			if (level.getBlockState(p).isAir()) {
				level.setBlock(p, BlockEffectModBlocks.PORTAL_BARRIER.get().defaultBlockState(), 3);
				BlockEntity be = level.getBlockEntity(p);
				// Every lookup in this class matches barriers by anchor, so the anchor must be set
				// right after placement.
				if (be instanceof PortalBarrierBlockEntity barrier) {
					barrier.setAnchor(anchor);
				}
			}
		}
		// Without a door block entity the bounds are not stored, and a later clear relies on the
		// cube scan.
		if (level.getBlockEntity(anchor) instanceof PortalDoorBlockEntity door) {
			door.setPortalBounds(minFoundU, maxFoundU, minFoundV, maxFoundV);
		}
		// Connections are refreshed in a separate pass over the whole bounding box, after every
		// barrier has been placed.
		updateNeighbors(level, anchor, minFoundU, maxFoundU, minFoundV, maxFoundV, plane);
	}

	/**
	 * Removes this anchor's barriers over the saved bounds in the door's current plane; if the
	 * anchor lacks a door block entity or door state, it scans a cube instead.
	 */
	private static void clearPortal(Level level, BlockPos anchor) {
		BlockEntity be = level.getBlockEntity(anchor);
		if (!(be instanceof PortalDoorBlockEntity door)) {
			clearPortalByAnchorScan(level, anchor, 14);
			return;
		}
		BlockState state = level.getBlockState(anchor);
		if (!(state.getBlock() instanceof PortalDoorBlock)) {
			clearPortalByAnchorScan(level, anchor, 14);
			return;
		}
		Direction facing = state.getValue(FACING);
		Plane plane = Plane.fromFacing(facing);
		for (int du = door.getMinU(); du <= door.getMaxU(); du++) {
			for (int dv = door.getMinV(); dv <= door.getMaxV(); dv++) {
				BlockPos p = anchor.offset(plane.u().getStepX() * du + plane.v().getStepX() * dv, plane.u().getStepY() * du + plane.v().getStepY() * dv, plane.u().getStepZ() * du + plane.v().getStepZ() * dv);
				if (p.equals(anchor)) {
					continue;
				}
				// Only barriers inside the bounds that point back at this anchor are removed.
				if (level.getBlockState(p).getBlock() == BlockEffectModBlocks.PORTAL_BARRIER.get() && level.getBlockEntity(p) instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
					level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
				}
			}
		}
	}

	/**
	 * Covers a cube of side 2*radius+1, which is 29 per axis or 24389 blocks for radius 14, and
	 * spans the whole window in either plane.
	 */
	private static void clearPortalByAnchorScan(Level level, BlockPos anchor, int radius) {
		BlockPos from = anchor.offset(-radius, -radius, -radius);
		BlockPos to = anchor.offset(radius, radius, radius);
		for (BlockPos p : BlockPos.betweenClosed(from, to)) {
			if (level.getBlockState(p).getBlock() != BlockEffectModBlocks.PORTAL_BARRIER.get()) {
				continue;
			}
			BlockEntity be = level.getBlockEntity(p);
			if (be instanceof PortalBarrierBlockEntity barrier && anchor.equals(barrier.getAnchorPos())) {
				level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
			}
		}
	}

	private static void updateNeighbors(Level level, BlockPos anchor, int minU, int maxU, int minV, int maxV, Plane plane) {
		for (int du = minU; du <= maxU; du++) {
			for (int dv = minV; dv <= maxV; dv++) {
				BlockPos p = project(anchor, plane, du, dv);
				BlockState s = level.getBlockState(p);
				if (s.getBlock() instanceof PortalBarrierBlock pb) {
					level.setBlock(p, pb.updateConnections(s, level, p), 3);
				}
			}
		}
	}

	/**
	 * Returns the anchor moved du steps along u and dv steps along v. With facing EAST (u SOUTH, v
	 * UP), (2, 3) gives offset (0, 3, 2).
	 */
	private static BlockPos project(BlockPos anchor, Plane plane, int du, int dv) {
		return anchor.offset(plane.u().getStepX() * du + plane.v().getStepX() * dv, plane.u().getStepY() * du + plane.v().getStepY() * dv, plane.u().getStepZ() * du + plane.v().getStepZ() * dv);
	}

	// Packs two plane coordinates into one long: u in the high 32 bits, v in the low 32 bits
	private static long pack(int u, int v) {
		// Example: pack(-1, -2) is 0xFFFFFFFFFFFFFFFE; unpackU's arithmetic shift gives -1 and
		// unpackV's cast keeps the low half, -2. The halves don't overlap, so the XOR acts as an
		// OR.
		return (((long) u) << 32) ^ (v & 0xFFFFFFFFL);
	}

	private static int unpackU(long key) {
		return (int) (key >> 32);
	}

	private static int unpackV(long key) {
		return (int) key;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PortalDoorBlockEntity(pos, state);
	}

	private record Plane(Direction u, Direction v) {
		Direction uPos() {
			return u;
		}

		Direction uNeg() {
			return u.getOpposite();
		}

		Direction vPos() {
			return v;
		}

		Direction vNeg() {
			return v.getOpposite();
		}

		/**
		 * The plane lies across the facing: NORTH or SOUTH doors span east-west and up, EAST or
		 * WEST doors span north-south and up. FACING holds only horizontal values, so the default
		 * branch is not reached by this block's states.
		 */
		static Plane fromFacing(Direction facing) {
			return switch (facing) {
				case NORTH, SOUTH -> new Plane(Direction.EAST, Direction.UP);
				case EAST, WEST -> new Plane(Direction.SOUTH, Direction.UP);
				default -> new Plane(Direction.EAST, Direction.UP);
			};
		}
	}
}
