// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

/** A number tag: byte, short, int, long, float or double, by its id. */
public class NumericTag implements Tag {
	private final byte id;
	private final Number value;

	NumericTag(byte id, Number value) {
		this.id = id;
		this.value = value;
	}

	public byte getId() {
		return id;
	}

	public Tag copy() {
		return this;
	}

	public Number getAsNumber() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag n && n.id == id && n.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode() * 31 + id;
	}

	@Override
	public String toString() {
		return switch (id) {
			case TAG_BYTE -> value + "b";
			case TAG_SHORT -> value + "s";
			case TAG_LONG -> value + "L";
			case TAG_FLOAT -> value + "f";
			case TAG_DOUBLE -> value + "d";
			default -> String.valueOf(value);
		};
	}
}
