package net.pelvalin.content.zones;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;

/**
 * Shared server-side helpers for reading/writing invisible zone block NBT and
 * applying trigger actions to entities/items.
 */
public final class ZoneHelper {
	private ZoneHelper() {
	}

	// nbt

	/**
	 * Reads a numeric block-entity tag, returning a default if it is missing.
	 *
	 * This keeps ticking code simple because callers do not need to constantly
	 * check contains(...) before using a setting.
	 */
	public static double getNbtDouble(LevelAccessor world, BlockPos pos, String tag, double defaultValue) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be == null) {
			return defaultValue;
		}
		CompoundTag data = be.getPersistentData();
		// Without the contains check a missing tag would read as 0.0 instead of the caller's
		// default.
		return data.contains(tag) ? data.getDouble(tag) : defaultValue;
	}

	/**
	 * Reads a string block-entity tag, returning an empty string if it is missing.
	 */
	public static String getNbtString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity be = world.getBlockEntity(pos);
		// A tag that is missing reads as an empty string, so callers only need to test isBlank().
		return be == null ? "" : be.getPersistentData().getString(tag);
	}

	/**
	 * Reads a boolean block-entity tag.
	 *
	 * Used for per-player enter-detection state such as "was this player inside
	 * last tick?".
	 */
	public static boolean getNbtBoolean(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity be = world.getBlockEntity(pos);
		// A missing tag or a missing block entity both read as false, meaning the player was
		// outside.
		return be != null && be.getPersistentData().getBoolean(tag);
	}

	/**
	 * Stores a boolean block-entity tag on the server.
	 *
	 * The block is also sent as "updated" so that any client/server state that
	 * depends on it stays consistent when the underlying save data changes.
	 */
	public static void setNbtBoolean(LevelAccessor world, BlockPos pos, String tag, boolean value) {
		if (world.isClientSide()) {
			return;
		}

		BlockEntity be = world.getBlockEntity(pos);
		if (be == null) {
			return;
		}

		be.getPersistentData().putBoolean(tag, value);
		if (world instanceof Level level) {
			// Flag 3 notifies neighbours and syncs the block to clients.
			level.sendBlockUpdated(pos, world.getBlockState(pos), world.getBlockState(pos), 3);
		}
	}

	// geometry

	/**
	 * Builds the actual trigger box for an invisible zone block.
	 *
	 * sizex/sizey/sizez are interpreted as full dimensions, so this divides by two
	 * around the block center. For example, size 5 means the zone extends about 2.5
	 * blocks in both directions from the center of the zone block.
	 */
	public static AABB zoneAabb(double x, double y, double z, LevelAccessor world, BlockPos pos) {
		// For example, sizex 5 around the center x 10.5 gives 8.0 to 13.0. Negative sizes act like
		// positive ones because AABB orders its corners, and a size of 0 leaves a flat box.
		double sx = getNbtDouble(world, pos, "sizex", 5.0D) / 2.0D;
		double sy = getNbtDouble(world, pos, "sizey", 5.0D) / 2.0D;
		double sz = getNbtDouble(world, pos, "sizez", 5.0D) / 2.0D;
		return new AABB(x - sx, y - sy, z - sz, x + sx, y + sy, z + sz);
	}

	/**
	 * Builds a per-player NBT key used by enter-only zones.
	 *
	 * Enter-only zones need to remember whether a player was already standing
	 * inside the zone during the previous tick. That state is stored on the zone's
	 * block entity.
	 */
	public static String insideTag(String uuid) {
		// Each zone gets one key per player who has ever triggered it, for example "inside_"
		// followed by the UUID text.
		return "inside_" + uuid;
	}

	/**
	 * Detects only the transition from outside a zone to inside it.
	 *
	 * This is the core of command zones, title zones and specific-clear zones:
	 * the action should happen once when the player enters the zone, not every
	 * tick they stand inside. The stored per-player boolean is updated after the
	 * check, so leaving the zone can be detected correctly on the next tick.
	 */
	public static boolean justEntered(LevelAccessor world, BlockPos pos, Player player, AABB zone) {
		String tag = insideTag(player.getStringUUID());
		// This tests only the player's feet position. AABB.contains includes the minimum edge and
		// excludes the maximum edge.
		boolean inside = zone.contains(player.getX(), player.getY(), player.getZ());
		boolean wasInside = getNbtBoolean(world, pos, tag);

		// Writing only on a change avoids a block update every tick for players standing still.
		if (inside != wasInside) {
			setNbtBoolean(world, pos, tag, inside);
		}

		// This is true only on the outside-to-inside step. Staying inside, staying outside, or
		// leaving all give false.
		return inside && !wasInside;
	}

	/**
	 * Runs an action for every player currently intersecting the zone box.
	 */
	public static void forEachPlayerInZone(LevelAccessor world, BlockPos pos, double x, double y, double z,
			Predicate<Player> action) {
		if (world.isClientSide()) {
			return;
		}

		AABB zone = zoneAabb(x, y, z, world, pos);
		// Entities count when their bounding box touches the zone, so a player partly inside
		// qualifies. The predicate's result is ignored.
		for (Entity entity : world.getEntities(null, zone)) {
			if (entity instanceof Player player) {
				action.test(player);
			}
		}
	}

	// debug zone frame

	/**
	 * Entry-point to ask for a preview at a position. The real condition logic
	 * lives in DebugZoneFrameLogic.tryShowPreview(...).
	 */
	public static void trySwapToDebugFrame(LevelAccessor world, double x, double y, double z, Item zoneItem) {
		DebugZoneFrameLogic.tryShowPreview(world, BlockPos.containing(x, y, z), zoneItem);
	}

	public static void swapBlockToDebugFrame(LevelAccessor world, BlockPos bp) {
		if (world.getBlockState(bp).is(BlockEffectModBlocks.DEBUGZONEFRAME.get())) {
			return;
		}

		BlockState newState = BlockEffectModBlocks.DEBUGZONEFRAME.get().defaultBlockState();
		BlockState oldState = world.getBlockState(bp);
		// Only the listed zone blocks may turn into a frame.
		if (!DebugZoneFrameLogic.isZoneBlock(oldState)) {
			return;
		}

		// Properties are matched by name. Any the frame does not define, or whose value it
		// rejects, are skipped.
		for (Map.Entry<Property<?>, Comparable<?>> entry : oldState.getValues().entrySet()) {
			Property<?> property = newState.getBlock().getStateDefinition().getProperty(entry.getKey().getName());
			if (property != null) {
				try {
					newState = copyProperty(newState, property, entry.getValue());
				} catch (Exception ignored) {
				}
			}
		}

		BlockEntity oldBe = world.getBlockEntity(bp);
		// The old data is saved before setBlock, because setBlock replaces the block entity at
		// this position.
		CompoundTag saved = (oldBe != null) ? oldBe.saveWithFullMetadata(world.registryAccess()) : null;
		if (oldBe != null)
			oldBe.setRemoved();

		world.setBlock(bp, newState, 3);

		if (saved != null) {
			BlockEntity newBe = world.getBlockEntity(bp);
			if (newBe != null) {
				try {
					// A load failure is ignored and leaves the frame with fresh data; the "type"
					// fallback below still applies.
					newBe.loadWithComponents(saved, world.registryAccess());
				} catch (Exception ignored) {
				}
				// This guarantees that previewItemForDebugFrame can find the zone's item.
				if (newBe.getPersistentData().getString("type").isBlank()) {
					newBe.getPersistentData().putString("type", BuiltInRegistries.BLOCK.getKey(oldState.getBlock()).toString());
				}
			}
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static BlockState copyProperty(BlockState state, Property property, Comparable value) {
		return state.setValue(property, value);
	}

	// actions

	/**
	 * Executes a command-zone command as the entering player.
	 *
	 * A leading slash is stripped, then the command is converted here into a
	 * command source for the entering player:
	 * - @p/@s are replaced with the player's name
	 * - '&' color codes are converted to Minecraft section-sign color codes
	 * - output is suppressed so the zone does not spam chat/logs more than intended
	 */
	public static void runCommandForPlayer(ServerLevel level, Player player, String command) {
		if (command == null || command.isBlank() || level.getServer() == null) {
			return;
		}

		// Only one leading slash is removed.
		String cmd = command.startsWith("/") ? command.substring(1) : command;
		cmd = LegacyFormatting.toSectionSigns(cmd);
		// This is plain text replacement, so every "@p" and "@s" anywhere in the command becomes
		// the name.
		cmd = cmd.replace("@p", player.getGameProfile().getName())
				.replace("@s", player.getGameProfile().getName());

		// The command runs at permission level 4, at the player's position, with zero rotation and
		// the player as the entity.
		CommandSourceStack source = new CommandSourceStack(
				CommandSource.NULL,
				player.position(),
				Vec2.ZERO,
				level,
				4,
				player.getName().getString(),
				player.getDisplayName(),
				level.getServer(),
				player);
		level.getServer().getCommands().performPrefixedCommand(source.withSuppressedOutput(), cmd);
	}

	/**
	 * Shows a title screen message to one player.
	 *
	 * The NBT title may use '&' color syntax. The subtitle is optional; blank means
	 * no subtitle packet is sent. Animation timings are normal Minecraft title
	 * timings: fade in, stay, fade out.
	 */
	public static void showTitle(ServerPlayer player, String title, String subtitle) {
		if (title == null || title.isBlank()) {
			return;
		}

		// Timings are in ticks: 10, 70 and 20 at 20 ticks per second mean 0.5 s fade-in, 3.5 s
		// stay and 1 s fade-out. They are sent before the text.
		player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
		player.connection.send(new ClientboundSetTitleTextPacket(LegacyFormatting.toComponent(title)));
		if (subtitle != null && !subtitle.isBlank()) {
			player.connection.send(new ClientboundSetSubtitleTextPacket(LegacyFormatting.toComponent(subtitle)));
		}
	}

	// conversion

	/**
	 * Parses a comma-separated item list taken from a string tag, such as
	 * minecraft:stone,minecraft:dirt.
	 *
	 * Malformed entries are ignored so one typo does not disable the entire zone.
	 */
	public static List<Item> parseItemList(String itemsData) {
		List<Item> items = new ArrayList<>();
		if (itemsData == null || itemsData.isBlank()) {
			return items;
		}

		// For example, " minecraft:stone, dirt" gives stone and dirt; an id with no namespace uses
		// minecraft. Empty parts between commas are skipped.
		for (String part : itemsData.split(",")) {
			Item item = parseItem(part.trim());
			if (item != null) {
				items.add(item);
			}
		}

		return items;
	}

	/**
	 * Converts a resource id string into an Item from the Minecraft registry.
	 *
	 * Returns null for blank or malformed ids so callers can ignore them.
	 */
	public static Item parseItem(String itemId) {
		if (itemId == null || itemId.isBlank()) {
			return null;
		}

		ResourceLocation id = ResourceLocation.tryParse(itemId.toLowerCase(Locale.ROOT));
		// A malformed id gives null. An unknown but well-formed id gives the item registry's
		// default, air.
		return id == null ? null : BuiltInRegistries.ITEM.get(id);
	}

	/**
	 * Saves a zone menu on close, on the server: the sizes as ZoneConfigSaveProcedure parses them (5
	 * when unreadable), then the zone's own fields, and the block's update goes out.
	 */
	public static void saveMenuFields(LevelAccessor world, double x, double y, double z, Entity entity,
			BiConsumer<CompoundTag, BlockEffectModMenus.MenuAccessor> fields) {
		if (entity == null || world.isClientSide())
			return;
		BlockPos pos = BlockPos.containing(x, y, z);
		BlockEntity _bEnt = world.getBlockEntity(pos);
		if (_bEnt == null || !(entity instanceof Player player) || !(player.containerMenu instanceof BlockEffectModMenus.MenuAccessor _menuAccess))
			return;
		CompoundTag data = _bEnt.getPersistentData();
		for (String size : new String[]{"sizex", "sizey", "sizez"})
			data.putDouble(size, parseDouble(_menuAccess.getMenuState(0, size, ""), 5.0));
		// The kind-specific fields are written after the sizes, so they could overwrite a size
		// key.
		fields.accept(data, _menuAccess);
		BlockState _bs = world.getBlockState(pos);
		if (world instanceof Level _level)
			_level.sendBlockUpdated(pos, _bs, _bs, 3);
	}

	/**
	 * Parses numeric GUI/NBT text into a double with a fallback value.
	 *
	 * This keeps code robust when a field is empty or has invalid text.
	 */
	public static double parseDouble(String value, double defaultValue) {
		if (value == null || value.isBlank()) {
			return defaultValue;
		}

		try {
			// Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity".
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException ignored) {
			return defaultValue;
		}
	}
}
