// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Named tags in insertion order; a missing or mistyped key reads as zero, false, "" or an empty tag. */
public class CompoundTag implements Tag {
	/**
	 * The game backs a compound with a HashMap and keeps no key order; this keeps insertion order,
	 * which getAllKeys and toString show.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() {
		return TAG_COMPOUND;
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
		return copy;
	}

	public CompoundTag merge(CompoundTag other) {
		for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
			if (e.getValue() instanceof CompoundTag c && tags.get(e.getKey()) instanceof CompoundTag own)
				own.merge(c);
			else
				tags.put(e.getKey(), e.getValue().copy());
		}
		return this;
	}

	public Tag put(String key, Tag tag) {
		return tags.put(key, tag);
	}

	public Tag get(String key) {
		return tags.get(key);
	}

	public void putByte(String key, byte value) {
		tags.put(key, new NumericTag(TAG_BYTE, value));
	}

	public void putInt(String key, int value) {
		tags.put(key, new NumericTag(TAG_INT, value));
	}

	public void putLong(String key, long value) {
		tags.put(key, LongTag.valueOf(value));
	}

	public void putFloat(String key, float value) {
		tags.put(key, new NumericTag(TAG_FLOAT, value));
	}

	public void putDouble(String key, double value) {
		tags.put(key, new NumericTag(TAG_DOUBLE, value));
	}

	public void putBoolean(String key, boolean value) {
		putByte(key, (byte) (value ? 1 : 0));
	}

	public void putString(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	public void putUUID(String key, UUID value) {
		// The game stores a UUID as an int array of four, not a long array of two, so this stub's
		// UUID tags differ from the game's.
		putLongArray(key, new long[]{value.getMostSignificantBits(), value.getLeastSignificantBits()});
	}

	public void putLongArray(String key, long[] value) {
		tags.put(key, new LongArrayTag(value));
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key, int type) {
		Tag tag = tags.get(key);
		return tag != null && (tag.getId() == type || type == TAG_ANY_NUMERIC && tag instanceof NumericTag);
	}

	public byte getTagType(String key) {
		Tag tag = tags.get(key);
		return tag == null ? TAG_END : tag.getId();
	}

	public boolean hasUUID(String key) {
		return tags.get(key) instanceof LongArrayTag t && t.values().length == 2;
	}

	private Number number(String key) {
		return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0;
	}

	public byte getByte(String key) {
		return number(key).byteValue();
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public float getFloat(String key) {
		return number(key).floatValue();
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public String getString(String key) {
		Tag tag = tags.get(key);
		return tag instanceof StringTag s ? s.value() : "";
	}

	public UUID getUUID(String key) {
		long[] v = getLongArray(key);
		return new UUID(v[0], v[1]);
	}

	public long[] getLongArray(String key) {
		return tags.get(key) instanceof LongArrayTag t ? t.values() : new long[0];
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public ListTag getList(String key, int elementType) {
		return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l : new ListTag();
	}

	public void remove(String key) {
		tags.remove(key);
	}

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	public int size() {
		return tags.size();
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		// The game writes SNBT and quotes keys that are not plain; this joins raw keys in
		// insertion order.
		tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
		return sb.append('}').toString();
	}
}
