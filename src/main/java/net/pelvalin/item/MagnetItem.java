/*
 * While held in the selected slot by a player on the server, it runs three pulls each tick toward
 * a point just below the player's eyes. It pulls magnetic dropped items, it pulls magnetic or
 * kinetic falling blocks, and it detaches nearby placed blocks into falling blocks that are then
 * pulled. Platform slabs and controllers are moved together as one group, so a platform travels as
 * a unit. Placed-block detachment is capped per tick and goes nearest first.
 */
package net.pelvalin.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.content.kinetic.KineticMagnetHelper;
import net.pelvalin.util.MagneticBlocks;
import net.pelvalin.util.MagneticItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MagnetItem extends Item {
	/**
	 * Reach in blocks. Entities are searched in the player's bounding box grown by this amount;
	 * placed blocks must also have their centre within this radius of the player's position.
	 */
	private static final double RANGE = 8.0D;
	private static final double MAX_PULL = 0.035D;
	private static final double MAX_BLOCK_PULL = 0.12D;
	private static final double VERTICAL_BIAS = 0.15D;
	/**
	 * Caps detachments per tick. A whole platform counts as one detachment.
	 */
	private static final int MAX_BLOCKS_PER_TICK = 3;

	public MagnetItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.inventoryTick(stack, level, entity, slot, selected);
		// Only the selected slot pulls, so a magnet stored elsewhere in the inventory does
		// nothing.
		if (!selected || level.isClientSide() || !(entity instanceof Player player) || !(level instanceof ServerLevel server))
			return;
		if (player instanceof ServerPlayer serverPlayer)
			DiscoveryLogic.discover(serverPlayer, "tool/magnet");

		Vec3 target = pullTarget(player);
		pullMagneticItems(level, player, target);
		pullMagneticFallingBlocks(server, player, target);
		pullMagneticPlacedBlocks(server, player, target);
	}

	private static Vec3 pullTarget(Player player) {
		// The target sits 0.35 blocks below eye level, which puts it roughly at chest height.
		return player.getEyePosition().add(0.0D, -0.35D, 0.0D);
	}

	private static void pullMagneticItems(Level level, Player player, Vec3 target) {
		AABB area = player.getBoundingBox().inflate(RANGE);
		// Items still under a pickup delay, such as freshly thrown ones, are skipped, so they are
		// not pulled straight back.
		for (ItemEntity itemEntity : level.getEntitiesOfClass(ItemEntity.class, area, MagnetItem::canPullItem)) {
			if (!MagneticItems.isMagnetic(itemEntity.getItem())) {
				continue;
			}
			applyPull(itemEntity, target, MAX_PULL);
		}
	}

	/**
	 * Works in two passes. The first gathers falling platform pieces and pulls them as one group.
	 * The second pulls every other qualifying falling block on its own, skipping the grouped ones
	 * by entity id so none gets pulled twice.
	 */
	private static void pullMagneticFallingBlocks(ServerLevel level, Player player, Vec3 target) {
		AABB area = player.getBoundingBox().inflate(RANGE);
		List<FallingBlockEntity> platformGroup = new ArrayList<>();
		Set<Integer> groupedIds = new HashSet<>();

		for (FallingBlockEntity falling : level.getEntitiesOfClass(FallingBlockEntity.class, area, Entity::isAlive)) {
			if (!MagneticBlocks.isMagnetic(falling.getBlockState()) && !KineticMagnetHelper.isKineticBlock(falling.getBlockState()))
				continue;
			if (KineticMagnetHelper.isPlatformSlab(falling.getBlockState()) || KineticMagnetHelper.isPlatformController(falling.getBlockState())) {
				platformGroup.add(falling);
				groupedIds.add(falling.getId());
			}
		}

		if (!platformGroup.isEmpty()) {
			KineticMagnetHelper.applyGroupPull(platformGroup, target, MAX_BLOCK_PULL, VERTICAL_BIAS);
		}

		for (FallingBlockEntity falling : level.getEntitiesOfClass(FallingBlockEntity.class, area, Entity::isAlive)) {
			if (groupedIds.contains(falling.getId()))
				continue;
			if (!MagneticBlocks.isMagnetic(falling.getBlockState()) && !KineticMagnetHelper.isKineticBlock(falling.getBlockState())) {
				continue;
			}
			applyPull(falling, target, MAX_BLOCK_PULL);
		}
	}

	/**
	 * Scans every cell of the grown box, then keeps only cells whose centre lies within RANGE of
	 * the player. The comparison uses squared distance against 64.
	 */
	private static void pullMagneticPlacedBlocks(ServerLevel level, Player player, Vec3 target) {
		AABB area = player.getBoundingBox().inflate(RANGE);
		BlockPos min = BlockPos.containing(area.minX, area.minY, area.minZ);
		BlockPos max = BlockPos.containing(area.maxX, area.maxY, area.maxZ);
		List<BlockPos> candidates = new ArrayList<>();
		for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
			if (player.distanceToSqr(Vec3.atCenterOf(pos)) > RANGE * RANGE) {
				continue;
			}
			BlockState state = level.getBlockState(pos);
			if (!MagneticBlocks.isMagnetic(state) && !KineticMagnetHelper.isKineticBlock(state))
				continue;
			if (!canDetach(level, pos, state))
				continue;
			// The copy with immutable is needed because betweenClosed reuses one mutable position
			// while iterating.
			candidates.add(pos.immutable());
		}

		// Nearest-first order makes the per-tick cap take the closest blocks.
		candidates.sort(Comparator.comparingDouble(pos -> player.distanceToSqr(Vec3.atCenterOf(pos))));
		Set<BlockPos> pulledPlatforms = new HashSet<>();
		int pulled = 0;
		for (BlockPos pos : candidates) {
			if (pulled >= MAX_BLOCKS_PER_TICK)
				break;
			// The state is checked again because detaching a platform earlier in this loop can
			// already have removed blocks from the candidate list.
			BlockState state = level.getBlockState(pos);
			if (!MagneticBlocks.isMagnetic(state) && !KineticMagnetHelper.isKineticBlock(state))
				continue;
			if (!canDetach(level, pos, state))
				continue;

			KineticPlatformBlockEntity platform = KineticMagnetHelper.findPlatformController(level, pos);
			if (platform != null) {
				BlockPos controllerPos = platform.getBlockPos();
				// Each controller is detached once per tick. Later candidates from the same
				// platform fall through to the continue.
				if (pulledPlatforms.add(controllerPos)) {
					List<FallingBlockEntity> group = KineticMagnetHelper.detachPlatformAsFallingBlocks(level, platform);
					KineticMagnetHelper.applyGroupPull(group, target, MAX_BLOCK_PULL, VERTICAL_BIAS);
					pulled++;
				}
				continue;
			}

			FallingBlockEntity falling = detachAsFallingBlock(level, pos, state);
			// A null result means nothing was spawned, and it does not count toward the cap.
			if (falling != null) {
				applyPull(falling, target, MAX_BLOCK_PULL);
				pulled++;
			}
		}
	}

	private static FallingBlockEntity detachAsFallingBlock(ServerLevel level, BlockPos pos, BlockState state) {
		if (KineticMagnetHelper.isKineticBlock(state)) {
			return KineticMagnetHelper.detachAsFallingBlock(level, pos, state);
		}
		// Non-kinetic magnetic blocks are spawned through the iron-style falling helper.
		return KineticMagnetHelper.spawnFallingLikeIron(level, pos, state);
	}

	/**
	 * Non-kinetic blocks are refused when they carry a block entity or have a negative destroy
	 * speed or default destroy time. Negative values mark unbreakable blocks.
	 */
	private static boolean canDetach(ServerLevel level, BlockPos pos, BlockState state) {
		if (KineticMagnetHelper.isKineticBlock(state)) {
			return KineticMagnetHelper.canMagnetDetach(level, pos, state);
		}
		if (state.hasBlockEntity())
			return false;
		if (state.getDestroySpeed(level, pos) < 0.0F)
			return false;
		return state.getBlock().defaultDestroyTime() >= 0.0F;
	}

	/**
	 * Adds the helper's pull to the current velocity, then damps the sum by 0.92. For example, an
	 * entity at rest given a pull of (0.035, 0, 0) ends up at (0.0322, 0, 0).
	 */
	private static void applyPull(Entity entity, Vec3 target, double maxPull) {
		Vec3 motion = KineticMagnetHelper.computePullMotion(entity.position(), target, maxPull, VERTICAL_BIAS);
		// Pulls shorter than 0.0001 blocks per tick are ignored. This avoids marking an entity for
		// a velocity update with no real change.
		if (motion.lengthSqr() < 1.0E-8D)
			return;
		entity.setDeltaMovement(entity.getDeltaMovement().add(motion).scale(0.92D));
		// Setting hurtMarked makes the server send the new velocity to clients.
		entity.hurtMarked = true;
	}

	private static boolean canPullItem(ItemEntity entity) {
		return entity.isAlive() && !entity.hasPickUpDelay();
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.translatable("tooltip.block_effect.magnet").withStyle(ChatFormatting.GRAY));
	}
}
