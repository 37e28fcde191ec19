/*
 * Keeps a parkour leaderboard made of three top-ten score lists, for falls, time and coins, along
 * with the display settings of its floating text and an optional linked world entry position.
 * submitScore feeds each run into all three lists, and the selected type picks which list
 * buildDisplayLines renders. Those lines use ampersand color codes, which
 * getFormattedMultilineText converts to section signs. Everything is saved to NBT and sent to
 * clients through the full save tag, so the client can rebuild the same lines.
 */
package net.pelvalin.block.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.pelvalin.content.parkourrun.LeaderboardRecord;
import net.pelvalin.content.parkourrun.LeaderboardType;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.zones.LegacyFormatting;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LeaderboardBlockEntity extends BlockEntity{
	public static final int MAX_TITLE_LENGTH = 120;
	/**
	 * Upper bound on each of the three lists; it is enforced after every insert and is also the
	 * row limit when building display lines.
	 */
	private static final int MAX_ENTRIES = 10;

	private LeaderboardType type = LeaderboardType.TIME;
	/**
	 * Default title. linkWorldEntry treats this exact text, ignoring case and surrounding spaces,
	 * or a blank title as not yet customised, and may overwrite it.
	 */
	private String title = "&6&lLeaderboard";
	private double offsetX = 0.0d;
	private double offsetY = 0.5d;
	private double offsetZ = 0.0d;
	private boolean facePlayer = true;
	private float fixedYaw = 0.0f;
	/**
	 * Stored as an immutable copy when linked. It is null when unlinked, which omits the key on
	 * save.
	 */
	private BlockPos linkedWorldEntryPos;

	/**
	 * Each list is kept sorted best-first by addEntry, so index 0 is rank 1.
	 */
	private final List<LeaderboardRecord> falls = new ArrayList<>();
	private final List<LeaderboardRecord> times = new ArrayList<>();
	private final List<LeaderboardRecord> coins = new ArrayList<>();

	public LeaderboardBlockEntity(BlockPos pos, BlockState state){
		super(BlockEffectParkourRunContent.LEADERBOARD_BLOCK_ENTITY.get(), pos, state);
	}

	public LeaderboardType getLeaderboardType(){
		return type;
	}

	public String getTitle(){
		return title;
	}

	public double getOffsetX(){
		return offsetX;
	}

	public double getOffsetY(){
		return offsetY;
	}

	public double getOffsetZ(){
		return offsetZ;
	}

	public boolean isFacePlayer(){
		return facePlayer;
	}

	public float getFixedYaw(){
		return fixedYaw;
	}

	/**
	 * Moves to the type that LeaderboardType.cycle returns. Only the displayed list changes; no
	 * scores are touched.
	 */
	public void cycleType(){
		this.type = LeaderboardType.cycle(type);
		setChanged();
	}

	/**
	 * The title is capped at 120 characters, offsets are clamped to -32..32 per axis, and yaw is
	 * wrapped into [0, 360). The type is stored as given.
	 */
	public void applyConfig(LeaderboardType type, String title, double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw){
		this.type = type;
		this.title = sanitizeTitle(title);
		this.offsetX = clamp(offsetX, -32.0d, 32.0d);
		this.offsetY = clamp(offsetY, -32.0d, 32.0d);
		this.offsetZ = clamp(offsetZ, -32.0d, 32.0d);
		this.facePlayer = facePlayer;
		this.fixedYaw = normalizeYaw(fixedYaw);
		setChanged();
	}

	public BlockPos getLinkedWorldEntryPos(){
		return linkedWorldEntryPos;
	}

	public void linkWorldEntry(BlockPos worldEntryPos, String worldName){
		this.linkedWorldEntryPos = worldEntryPos == null ? null : worldEntryPos.immutable();
		// A world name renames the board only while the title is blank or still the default, so
		// linking the world ' Sky Run ' gives '&6&lSky Run'. A custom title is left alone.
		if(worldName != null && !worldName.isBlank() && (title.isBlank() || "&6&lLeaderboard".equalsIgnoreCase(title.trim()))){
			this.title = "&6&l" + worldName.trim();
			setChanged();
		}
	}

	/**
	 * Every submission is added as a new row, so the same player can hold several ranks, and a
	 * blank or null name is ignored. Falls and time rank lowest first; coins rank highest first.
	 */
	public void submitScore(String playerName, int falls, long timeTicks, int coins){
		if(playerName == null || playerName.isBlank()){
			return;
		}
		addEntry(this.falls, playerName, falls, true);
		addEntry(this.times, playerName, timeTicks, true);
		addEntry(this.coins, playerName, coins, false);
		setChanged();
	}

	public List<String> buildDisplayLines(){
		List<String> lines = new ArrayList<>();
		String typeLabel;
		typeLabel = switch (type){
			case FALLS -> "&cFails";
			case TIME -> "&bTime";
			case COINS -> "&eCoins";
		};
		// A blank title falls back to the default header, and the type label follows a dark gray
		// separator, giving for example '&6&lLeaderboard &8| &bTime'.
		String header = title.isBlank() ? "&6&lLeaderboard" : title;
		lines.add(header + " &8| " + typeLabel);
		List<LeaderboardRecord> active = getActiveRecords();
		for(int i = 0; i < MAX_ENTRIES && i < active.size(); i++){
			LeaderboardRecord record = active.get(i);
			// Ranks 1 to 3 get gold, gray and red and later ranks dark gray; values are yellow for
			// the top three and green after. For example, fourth place with 3 falls on the FALLS
			// board gives '&84. &f<name> &8- &a3 falls'.
			String rank = rankColor(i) + (i + 1) + ".";
			lines.add(rank + " &f" + record.playerName() + " &8- " + valueColor(i) + formatValue(record.value()));
		}
		// An empty active list yields just the header and this placeholder line.
		if(active.isEmpty()){
			lines.add("&8(no scores yet)");
		}
		return lines;
	}

	private static String rankColor(int index){
		return switch (index){
			case 0 -> "&6";
			case 1 -> "&7";
			case 2 -> "&c";
			default -> "&8";
		};
	}

	private static String valueColor(int index){
		return index < 3 ? "&e" : "&a";
	}

	public String getFormattedMultilineText(){
		List<String> lines = buildDisplayLines();
		// Each line is converted separately by LegacyFormatting and then joined with newlines into
		// one multiline string.
		List<String> formatted = lines.stream().map(LegacyFormatting::toSectionSigns).toList();
		return String.join("\n", formatted);
	}

	private List<LeaderboardRecord> getActiveRecords(){
		return switch (type){
			case FALLS -> falls;
			case TIME -> times;
			case COINS -> coins;
		};
	}

	private String formatValue(long value){
		return switch (type){
			case FALLS -> value + " falls";
			// Time values are ticks and are formatted by ParkourRunTracker.
			case TIME -> ParkourRunTracker.formatTime(value);
			case COINS -> value + " coins";
		};
	}

	private static void addEntry(List<LeaderboardRecord> records, String playerName, long value, boolean lowerIsBetter){
		// The new row is appended, the list is re-sorted, and the worst rows are dropped from the
		// end until at most ten remain. A score worse than ten existing ones is therefore
		// discarded at once. On a tie the older row stays ahead, because List.sort is stable and
		// the new row was appended last.
		records.add(new LeaderboardRecord(playerName, value));
		Comparator<LeaderboardRecord> comparator = lowerIsBetter
				? Comparator.comparingLong(LeaderboardRecord::value)
				: Comparator.comparingLong(LeaderboardRecord::value).reversed();
		records.sort(comparator);
		while(records.size() > MAX_ENTRIES){
			records.remove(records.size() - 1);
		}
	}

	private static String sanitizeTitle(String title){
		if(title == null){
			return "";
		}
		String cleaned = title.replace("\r", "");
		if(cleaned.length() > MAX_TITLE_LENGTH){
			return cleaned.substring(0, MAX_TITLE_LENGTH);
		}
		return cleaned;
	}

	private static double clamp(double value, double min, double max){
		return Math.max(min, Math.min(max, value));
	}

	private static float normalizeYaw(float yaw){
		float normalized = yaw % 360.0f;
		if(normalized < 0.0f){
			normalized += 360.0f;
		}
		return normalized;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.saveAdditional(tag, registries);
		tag.putString("type", type.name());
		tag.putString("title", title);
		tag.putDouble("offsetX", offsetX);
		tag.putDouble("offsetY", offsetY);
		tag.putDouble("offsetZ", offsetZ);
		tag.putBoolean("facePlayer", facePlayer);
		tag.putFloat("fixedYaw", fixedYaw);
		if(linkedWorldEntryPos != null){
			tag.putLong("linkedWorldEntryPos", linkedWorldEntryPos.asLong());
		}
		tag.put("falls", saveRecords(falls));
		tag.put("times", saveRecords(times));
		tag.put("coins", saveRecords(coins));
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.loadAdditional(tag, registries);
		// A missing or unrecognised type name makes valueOf throw, so the board falls back to
		// TIME.
		try{
			type = LeaderboardType.valueOf(tag.getString("type"));
		}catch (Exception ignored){
			type = LeaderboardType.TIME;
		}
		title = tag.getString("title");
		offsetX = tag.getDouble("offsetX");
		offsetY = tag.getDouble("offsetY");
		offsetZ = tag.getDouble("offsetZ");
		facePlayer = tag.getBoolean("facePlayer");
		fixedYaw = tag.getFloat("fixedYaw");
		if(tag.contains("linkedWorldEntryPos")){
			linkedWorldEntryPos = BlockPos.of(tag.getLong("linkedWorldEntryPos"));
		}else{
			linkedWorldEntryPos = null;
		}
		// getList with TAG_COMPOUND returns an empty list when the key is missing or holds another
		// tag type, which leaves the target empty after loadRecords clears it.
		loadRecords(tag.getList("falls", Tag.TAG_COMPOUND), falls);
		loadRecords(tag.getList("times", Tag.TAG_COMPOUND), times);
		loadRecords(tag.getList("coins", Tag.TAG_COMPOUND), coins);
	}

	private static ListTag saveRecords(List<LeaderboardRecord> records){
		ListTag list = new ListTag();
		for(LeaderboardRecord entry : records){
			CompoundTag row = new CompoundTag();
			row.putString("name", entry.playerName());
			row.putLong("value", entry.value());
			list.add(row);
		}
		return list;
	}

	private static void loadRecords(ListTag list, List<LeaderboardRecord> target){
		// Clearing first makes loading replace the rows rather than merge them. Rows are added in
		// saved order, which is the sorted order saveRecords wrote.
		target.clear();
		for(int i = 0; i < list.size(); i++){
			CompoundTag row = list.getCompound(i);
			target.add(new LeaderboardRecord(row.getString("name"), row.getLong("value")));
		}
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket(){
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries){
		return saveWithFullMetadata(registries);
	}
}
