// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
	private LongTag(long value) {
		super(TAG_LONG, value);
	}

	public static LongTag valueOf(long value) {
		return new LongTag(value);
	}

	public long getAsLong() {
		return getAsNumber().longValue();
	}
}
