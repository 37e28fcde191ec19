package net.pelvalin.content.zones;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Per-tick behavior for invisible zone blocks.
 *
 * Each zone kind reads its own per-block NBT settings and applies its action. Enter-only
 * kinds (command, title, specific_clear) track per-player "inside" state
 * using a boolean NBT key derived from the player UUID, so they only trigger on enter.
 */
public final class ZoneTickLogic {
	// Server ticks covered by one zone block tick.
	private static final float TICKS_PER_BLOCK_TICK = 4.0F;

	private ZoneTickLogic() {
	}

	/**
	 * Dispatches the actual per-tick work for an invisible zone block.
	 *
	 * The zone size is recalculated each tick from the block NBT so size changes in
	 * the config GUI take effect immediately without needing to replace the block.
	 */
	public static void tick(LevelAccessor world, BlockPos pos, ZoneKind kind) {
		if (world.isClientSide()) {
			return;
		}

		// The zone box is centered on the middle of the block, not on its corner.
		double x = pos.getX() + 0.5D;
		double y = pos.getY() + 0.5D;
		double z = pos.getZ() + 0.5D;
		AABB zone = ZoneHelper.zoneAabb(x, y, z, world, pos);

		switch (kind) {
			case COMMAND -> tickCommand(world, pos, zone);
			case DAMAGE -> tickDamage(world, pos, zone);
			case TITLE -> tickTitle(world, pos, zone);
			case SPECIFIC_CLEAR -> tickSpecificClear(world, pos, zone);
		}
	}

	/**
	 * Runs a saved command once for each player entering the command zone.
	 */
	private static void tickCommand(LevelAccessor world, BlockPos pos, AABB zone) {
		String command = ZoneHelper.getNbtString(world, pos, "command");
		if (command.isBlank() || !(world instanceof ServerLevel level)) {
			return;
		}

		// Only fire the command for players entering the zone this tick.
		for (Player player : level.players()) {
			if (ZoneHelper.justEntered(world, pos, player, zone)) {
				ZoneHelper.runCommandForPlayer(level, player, command);
			}
		}
	}

	/**
	 * Applies configured damage each block tick to players inside a damage zone.
	 *
	 * 'dps' is treated as a per-second value by converting it to the damage applied
	 * in one four-tick zone pulse. Creative, spectator and dead/dying players are
	 * excluded so the zone does not fight normal Minecraft state handling.
	 */
	private static void tickDamage(LevelAccessor world, BlockPos pos, AABB zone) {
		// A missing "dps" tag reads as 1, while onPlace writes 2. A value of 0 or less switches
		// the zone off.
		float dps = (float) ZoneHelper.getNbtDouble(world, pos, "dps", 1.0D);
		if (dps <= 0.0F || !(world instanceof ServerLevel level)) {
			return;
		}

		// For example, dps 10 gives 10 * 4 / 20 = 2.0 per pulse. dps 2 gives 0.4, which is raised
		// to the 0.5 floor, so the real minimum is 2.5 per second.
		float damage = Math.max(0.5F, dps * TICKS_PER_BLOCK_TICK / 20.0F);
		DamageSource source = level.damageSources().generic();

		for (Player player : level.getEntitiesOfClass(Player.class, zone)) {
			if (player.isCreative() || player.isSpectator() || player.isDeadOrDying()) {
				continue;
			}

			// When hurt rejects the damage, for example during the invulnerability window after a
			// hit, health is lowered directly. That path stops at 0.5 and never kills.
			if (!player.hurt(source, damage)) {
				player.setHealth(Math.max(0.5F, player.getHealth() - damage));
			}
		}
	}

	/**
	 * Shows the configured title text once when a player enters a title zone.
	 *
	 * This is also a good example of enter-only behavior: the title is sent only
	 * when ZoneHelper.justEntered(...) sees the transition from outside to inside.
	 */
	private static void tickTitle(LevelAccessor world, BlockPos pos, AABB zone) {
		String title = ZoneHelper.getNbtString(world, pos, "title");
		if (title.isBlank() || !(world instanceof ServerLevel level)) {
			return;
		}

		String subtitle = ZoneHelper.getNbtString(world, pos, "subtitle");
		for (Player player : level.players()) {
			// justEntered runs first, so the inside state is updated even for players that are not
			// ServerPlayer.
			if (!ZoneHelper.justEntered(world, pos, player, zone) || !(player instanceof ServerPlayer serverPlayer)) {
				continue;
			}

			ZoneHelper.showTitle(serverPlayer, title, subtitle);
		}
	}

	/**
	 * Removes one or more configured item ids from a player's inventory on entry.
	 *
	 * The config accepts both 'items' (comma list) and 'item'
	 * (single value), so this method checks 'items' first and falls back to
	 * 'item'.
	 */
	private static void tickSpecificClear(LevelAccessor world, BlockPos pos, AABB zone) {
		String itemsData = ZoneHelper.getNbtString(world, pos, "items");
		// "items" takes priority. "item" is read only when "items" is blank.
		if (itemsData.isBlank()) {
			itemsData = ZoneHelper.getNbtString(world, pos, "item");
		}

		List<Item> targets = ZoneHelper.parseItemList(itemsData);
		if (targets.isEmpty()) {
			return;
		}

		for (Player player : world.players()) {
			// Each entering player loses every listed item; unknown ids that resolved to air
			// change no slots.
			if (!ZoneHelper.justEntered(world, pos, player, zone)) {
				continue;
			}

			for (Item target : targets) {
				clearItem(player, target);
			}
		}
	}

	/**
	 * Clears every matching item stack from the player's inventory, including
	 * armor/offhand slots.
	 *
	 * This uses Inventory#getContainerSize(), so it scans Minecraft's normal
	 * player inventory storage instead of only the hotbar/main inventory. Setting a
	 * matching slot to ItemStack.EMPTY is simpler than partially editing stacks.
	 */
	private static void clearItem(Player player, Item target) {
		// In the standard player inventory the container size covers the main slots, armor and
		// offhand.
		for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
			ItemStack stack = player.getInventory().getItem(slot);
			if (stack.is(target)) {
				player.getInventory().setItem(slot, ItemStack.EMPTY);
			}
		}
	}
}
