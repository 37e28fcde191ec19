// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

public final class LongTag {
	public static Tag valueOf(long value) {
		return new NumericTag(Tag.TAG_LONG, value);
	}
}
