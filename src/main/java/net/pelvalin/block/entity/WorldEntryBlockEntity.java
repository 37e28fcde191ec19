/*
 * Holds a world-entry block's creator settings and run statistics: name, description, difficulty,
 * special difficulty label, entry price, teleport coordinates, optional leaderboard and
 * finish-zone positions, and recent completion times. applyConfig cleans creator input before
 * storing it. recordCompletion adds to a rolling list that getMeanTimeFormatted averages.
 * saveAdditional and loadAdditional write and read these fields as NBT, and getUpdateTag reuses
 * the full save so clients get the same data to display.
 */
package net.pelvalin.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** World teleport trigger with creator-configurable entry options, teleport point, and display stats. */
public class WorldEntryBlockEntity extends BlockEntity {
	/**
	 * Character limits applied by trim after surrounding whitespace is removed; longer input is
	 * cut, not rejected.
	 */
	public static final int MAX_NAME = 64;
	public static final int MAX_DESC = 320;
	public static final int MAX_SPECIAL = 48;
	/**
	 * Teleport coordinates used on a new entity and when loaded data has neither tp keys nor the
	 * older launchDistance key.
	 */
	public static final double DEFAULT_TP_X = 0.5D;
	public static final double DEFAULT_TP_Y = 1.0D;
	public static final double DEFAULT_TP_Z = 0.5D;

	private String worldName = "Parkour";
	private String description = "";
	private WorldDifficulty difficulty = WorldDifficulty.NORMAL;
	private String specialDifficulty = "";
	private EntryPriceType priceType = EntryPriceType.NONE;
	private int priceAmount = 0;
	private double tpX = DEFAULT_TP_X;
	private double tpY = DEFAULT_TP_Y;
	private double tpZ = DEFAULT_TP_Z;
	private BlockPos leaderboardPos;
	private BlockPos finishZonePos;
	/**
	 * Completion times in ticks, oldest first; recordCompletion keeps the newest 200, and the list
	 * is saved as a long array.
	 */
	private final List<Long> completionTicks = new ArrayList<>();

	public WorldEntryBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK_ENTITY.get(), pos, state);
	}

	public String getWorldName() { return worldName; }
	public String getDescription() { return description; }
	public WorldDifficulty getDifficulty() { return difficulty; }
	public String getSpecialDifficulty() { return specialDifficulty; }
	public EntryPriceType getPriceType() { return priceType; }
	public int getPriceAmount() { return priceAmount; }
	public double getTpX() { return tpX; }
	public double getTpY() { return tpY; }
	public double getTpZ() { return tpZ; }
	public BlockPos getLeaderboardPos() { return leaderboardPos; }
	public BlockPos getFinishZonePos() { return finishZonePos; }

	/**
	 * Integer mean that truncates: times 100 and 101 sum to 201, and 201 / 2 gives 100 ticks
	 * before formatting; with no runs it shows "-".
	 */
	public String getMeanTimeFormatted() {
		if (completionTicks.isEmpty()) {
			return "-";
		}
		long sum = 0L;
		for (long t : completionTicks) {
			sum += t;
		}
		return ParkourRunTracker.formatTime(sum / completionTicks.size());
	}

	/**
	 * Drops from the front until 200 remain, so the 201st run removes the oldest; a loop rather
	 * than a single removal also cuts down a longer list read by loadAdditional, which sets no
	 * cap.
	 */
	public void recordCompletion(long ticks) {
		completionTicks.add(ticks);
		while (completionTicks.size() > 200) {
			completionTicks.remove(0);
		}
		setChanged();
	}

	/**
	 * Null or blank text falls back to the defaults, null enums become NORMAL and NONE, a negative
	 * price becomes 0, and each teleport coordinate is clamped by clampTp.
	 */
	public void applyConfig(String name, String desc, WorldDifficulty diff, String special,
			EntryPriceType priceType, int priceAmount, double tpX, double tpY, double tpZ) {
		this.worldName = trim(name, MAX_NAME, "Parkour");
		this.description = trim(desc, MAX_DESC, "");
		this.difficulty = diff != null ? diff : WorldDifficulty.NORMAL;
		this.specialDifficulty = trim(special, MAX_SPECIAL, "");
		this.priceType = priceType != null ? priceType : EntryPriceType.NONE;
		this.priceAmount = Math.max(0, priceAmount);
		this.tpX = clampTp(tpX);
		this.tpY = clampTp(tpY);
		this.tpZ = clampTp(tpZ);
		setChanged();
	}

	private static double clampTp(double v) {
		// Limits a coordinate to -16..32, so 40 becomes 32 and -20 becomes -16.
		return Math.max(-16.0D, Math.min(32.0D, v));
	}

	public void setLeaderboardPos(BlockPos board) {
		// immutable() stores a fixed copy, so a mutable position the caller changes later does not
		// move the link; null clears it.
		this.leaderboardPos = board == null ? null : board.immutable();
		setChanged();
	}

	public void setFinishZonePos(BlockPos finish) {
		this.finishZonePos = finish == null ? null : finish.immutable();
		setChanged();
	}

	/**
	 * Enums are stored by name; positions are packed into longs and written only when set, so
	 * loadAdditional reads a missing key as null.
	 */
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.saveAdditional(tag, provider);
		tag.putString("worldName", worldName);
		tag.putString("description", description);
		tag.putString("difficulty", difficulty.name());
		tag.putString("specialDifficulty", specialDifficulty);
		tag.putString("priceType", priceType.name());
		tag.putInt("priceAmount", priceAmount);
		tag.putDouble("tpX", tpX);
		tag.putDouble("tpY", tpY);
		tag.putDouble("tpZ", tpZ);
		if (leaderboardPos != null) {
			tag.putLong("leaderboardPos", leaderboardPos.asLong());
		}
		if (finishZonePos != null) {
			tag.putLong("finishZonePos", finishZonePos.asLong());
		}
		long[] arr = new long[completionTicks.size()];
		for (int i = 0; i < completionTicks.size(); i++) {
			arr[i] = completionTicks.get(i);
		}
		tag.putLongArray("completionTicks", arr);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.loadAdditional(tag, provider);
		worldName = tag.getString("worldName");
		description = tag.getString("description");
		difficulty = WorldDifficulty.fromString(tag.getString("difficulty"));
		specialDifficulty = tag.getString("specialDifficulty");
		priceType = EntryPriceType.fromString(tag.getString("priceType"));
		priceAmount = tag.getInt("priceAmount");
		// Only tpX is checked, and the other two axes are read with it; the launchDistance branch
		// converts the older key into an X offset of at least 0.5, so a distance of 2.0 gives tpX
		// 2.5.
		if (tag.contains("tpX")) {
			tpX = tag.getDouble("tpX");
			tpY = tag.getDouble("tpY");
			tpZ = tag.getDouble("tpZ");
		} else if (tag.contains("launchDistance")) {
			double dist = Math.max(0.5D, tag.getDouble("launchDistance"));
			tpX = DEFAULT_TP_X + dist;
			tpY = DEFAULT_TP_Y;
			tpZ = DEFAULT_TP_Z;
		} else {
			tpX = DEFAULT_TP_X;
			tpY = DEFAULT_TP_Y;
			tpZ = DEFAULT_TP_Z;
		}
		// Positions are reset to null when absent, so a reload cannot keep a stale link.
		if (tag.contains("leaderboardPos")) {
			leaderboardPos = BlockPos.of(tag.getLong("leaderboardPos"));
		} else {
			leaderboardPos = null;
		}
		if (tag.contains("finishZonePos")) {
			finishZonePos = BlockPos.of(tag.getLong("finishZonePos"));
		} else {
			finishZonePos = null;
		}
		// Cleared first so loading into an existing entity replaces the list instead of appending
		// to it.
		completionTicks.clear();
		for (long t : tag.getLongArray("completionTicks")) {
			completionTicks.add(t);
		}
	}

	/**
	 * Returns the fallback for null or blank input, otherwise the trimmed text cut to max
	 * characters: "  abcd " with max 3 gives "abc".
	 */
	private static String trim(String raw, int max, String fallback) {
		if (raw == null || raw.isBlank()) {
			return fallback;
		}
		String t = raw.trim();
		return t.length() > max ? t.substring(0, max) : t;
	}

	/**
	 * The packet is built from getUpdateTag, so clients receive the full saved data, including the
	 * completion list behind the mean time.
	 */
	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
		return this.saveWithFullMetadata(provider);
	}
}
