package net.pelvalin.content.zones;

import java.util.List;
import java.util.Locale;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectZoneContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Shared preview logic for the invisible, rule-bearing zone blocks.
 *
 * Base blocks:
 * - effect zone
 * - give zone
 * - clear zone
 * - featherfall zone
 * - command zone
 * - damage zone
 * - title zone
 * - specific clear zone
 *
 * The actual debug visual is the separate debug zone frame block.
 * This class only decides when the base block should temporarily become that
 * frame block.
 */
public final class DebugZoneFrameLogic {
	/**
	 * Maximum player reach used to decide what the player is currently pointing
	 * at.
	 */
	public static final double PREVIEW_REACH = 8.0D;

	private DebugZoneFrameLogic() {
	}

	// zone block check

	/**
	 * Checks whether a block state belongs to any BlockEffect zone type.
	 *
	 * This includes both the newer typed zones and the older zones.
	 * Used before switching visuals.
	 */
	public static boolean isZoneBlock(BlockState state) {
		return state.is(BlockEffectModBlocks.EFFECTZONE.get())
				|| state.is(BlockEffectModBlocks.GIVEZONE.get())
				|| state.is(BlockEffectModBlocks.CLEARZONE.get())
				|| state.is(BlockEffectModBlocks.FEATHERFALLZONE.get())
				|| state.is(BlockEffectZoneContent.COMMAND_ZONE.get())
				|| state.is(BlockEffectZoneContent.DAMAGE_ZONE.get())
				|| state.is(BlockEffectZoneContent.TITLE_ZONE.get())
				|| state.is(BlockEffectZoneContent.SPECIFIC_CLEAR_ZONE.get());
	}

	// player target check

	/**
	 * Checks whether the player is currently looking directly at this exact
	 * zone block.
	 *
	 * This prevents every nearby zone from showing its debug frame. Only the zone
	 * block under the player's crosshair is considered.
	 */
	public static boolean isLookingAt(Player player, BlockPos pos) {
		// The third argument is false, so fluids do not stop the ray and a submerged zone can
		// still be targeted. The partial tick is 0 because this runs on the server.
		HitResult hit = player.pick(PREVIEW_REACH, 0.0F, false);
		// A miss, or hitting an entity, gives a result that is not a block hit, so this returns
		// false.
		return hit instanceof BlockHitResult blockHit && blockHit.getBlockPos().equals(pos);
	}

	// preview item holding check

	/**
	 * Checks whether the player currently holds the item associated with the
	 * looked-at zone block. The item may be held in either hand.
	 */
	public static boolean holdsPreviewItem(Player player, Item zoneItem) {
		// An empty hand holds air, so without the air check an air preview item would match every
		// empty-handed player.
		return zoneItem != null
				&& zoneItem != Items.AIR
				&& (player.getMainHandItem().is(zoneItem) || player.getOffhandItem().is(zoneItem));
	}

	// show preview

	/**
	 * Temporarily swaps a zone into the shared debug zone frame block when the
	 * looked-at zone matches the player's held preview item.
	 */
	public static void tryShowPreview(LevelAccessor world, BlockPos pos, Item zoneItem) {
		if (world.isClientSide() || zoneItem == null || zoneItem == Items.AIR) {
			// Clients never swap blocks, and a null or air item can never match what a player
			// holds, so both stop here.
			return;
		}

		BlockState state = world.getBlockState(pos);
		// A frame is already showing here, so there is nothing to swap. This check must come
		// before isZoneBlock, which does not list the frame block.
		if (state.is(BlockEffectModBlocks.DEBUGZONEFRAME.get())) {
			return;
		}

		if (!isZoneBlock(state)) {
			return;
		}

		Vec3 center = Vec3.atCenterOf(pos);
		// The box reaches PREVIEW_REACH in every direction from the block center, 16 blocks
		// across, so every player whose ray could reach the block is inside it.
		AABB playerSearch = new AABB(center, center).inflate(PREVIEW_REACH);
		for (Player player : world.getEntitiesOfClass(Player.class, playerSearch)) {
			if (!isLookingAt(player, pos) || !holdsPreviewItem(player, zoneItem)) {
				continue;
			}

			// The first player who qualifies is enough; returning keeps the swap to a single call.
			ZoneHelper.swapBlockToDebugFrame(world, pos);
			return;
		}
	}

	/**
	 * Checks whether the debug zone frame at this position should keep showing,
	 * i.e. whether a nearby player is still looking at it while holding the item
	 * of the zone type stored in its data.
	 */
	public static boolean shouldKeepDebugFrame(LevelAccessor world, BlockPos pos) {
		// The frame keeps the original zone's block id under "type". With no such id there is no
		// item to match, and the frame is not kept.
		Item previewItem = previewItemForDebugFrame(world, pos);
		if (previewItem == null || previewItem == Items.AIR) {
			return false;
		}

		Vec3 center = Vec3.atCenterOf(pos);
		AABB playerSearch = new AABB(center, center).inflate(PREVIEW_REACH);
		for (Player player : world.getEntitiesOfClass(Player.class, playerSearch)) {
			if (isLookingAt(player, pos) && holdsPreviewItem(player, previewItem)) {
				return true;
			}
		}

		return false;
	}

	private static Item previewItemForDebugFrame(LevelAccessor world, BlockPos pos) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be == null) {
			return null;
		}

		String typeId = be.getPersistentData().getString("type");
		if (typeId.isBlank()) {
			return null;
		}

		// The id is lower-cased before parsing. An unknown but well-formed id resolves to the
		// block registry's default, air, which the next line turns into null.
		Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(typeId.toLowerCase(Locale.ROOT)));
		return block == null || block == Blocks.AIR ? null : block.asItem();
	}
}
