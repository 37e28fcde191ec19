// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

public record LongArrayTag(long[] values) implements Tag {
	public byte getId() {
		return TAG_LONG_ARRAY;
	}

	public Tag copy() {
		return new LongArrayTag(values.clone());
	}

	public long[] getAsLongArray() {
		return values;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LongArrayTag t && java.util.Arrays.equals(t.values, values);
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(values);
	}

	@Override
	public String toString() {
		return java.util.Arrays.toString(values);
	}
}
