// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.nbt;

import net.minecraft.network.FriendlyByteBuf;

/** Writes and reads tags as bytes: the tag id, then its payload (compound entries by name, lists with their element id). */
public class NbtIo {
	public static void write(CompoundTag tag, FriendlyByteBuf buf) {
		writePayload(tag, buf);
	}

	public static CompoundTag read(FriendlyByteBuf buf) {
		return (CompoundTag) readPayload(Tag.TAG_COMPOUND, buf);
	}

	/**
	 * Unlike the game's NBT format, strings carry a var-int length and standard UTF-8 instead of
	 * Java's modified UTF-8 with a two-byte length, shorts take four bytes, and byte and int
	 * arrays, which the game supports, throw here.
	 */
	private static void writePayload(Tag tag, FriendlyByteBuf buf) {
		switch (tag) {
			case CompoundTag c -> {
				for (String key : c.getAllKeys()) {
					Tag t = c.get(key);
					buf.writeByte(t.getId());
					buf.writeUtf(key);
					writePayload(t, buf);
				}
				buf.writeByte(Tag.TAG_END);
			}
			case ListTag l -> {
				buf.writeByte(l.getElementType());
				buf.writeVarInt(l.size());
				for (Tag t : l)
					writePayload(t, buf);
			}
			case StringTag s -> buf.writeUtf(s.value());
			case LongArrayTag a -> {
				buf.writeVarInt(a.values().length);
				for (long v : a.values())
					buf.writeLong(v);
			}
			case NumericTag n -> {
				switch (n.getId()) {
					case Tag.TAG_BYTE -> buf.writeByte(n.getAsNumber().byteValue());
					case Tag.TAG_SHORT, Tag.TAG_INT -> buf.writeInt(n.getAsNumber().intValue());
					case Tag.TAG_LONG -> buf.writeLong(n.getAsNumber().longValue());
					case Tag.TAG_FLOAT -> buf.writeFloat(n.getAsNumber().floatValue());
					default -> buf.writeDouble(n.getAsNumber().doubleValue());
				}
			}
			default -> throw new IllegalArgumentException("Cannot write tag " + tag);
		}
	}

	/**
	 * Reading keeps no size or depth limit, unlike the game's NbtAccounter.
	 */
	private static Tag readPayload(byte id, FriendlyByteBuf buf) {
		switch (id) {
			case Tag.TAG_COMPOUND -> {
				CompoundTag c = new CompoundTag();
				byte type;
				while ((type = buf.readByte()) != Tag.TAG_END) {
					String key = buf.readUtf();
					c.put(key, readPayload(type, buf));
				}
				return c;
			}
			case Tag.TAG_LIST -> {
				byte type = buf.readByte();
				int size = buf.readVarInt();
				ListTag l = new ListTag();
				for (int i = 0; i < size; i++)
					l.add(readPayload(type, buf));
				return l;
			}
			case Tag.TAG_STRING -> {
				return StringTag.valueOf(buf.readUtf());
			}
			case Tag.TAG_LONG_ARRAY -> {
				long[] values = new long[buf.readVarInt()];
				for (int i = 0; i < values.length; i++)
					values[i] = buf.readLong();
				return new LongArrayTag(values);
			}
			case Tag.TAG_BYTE -> {
				return new NumericTag(id, buf.readByte());
			}
			case Tag.TAG_SHORT -> {
				return new NumericTag(id, (short) buf.readInt());
			}
			case Tag.TAG_INT -> {
				return new NumericTag(id, buf.readInt());
			}
			case Tag.TAG_LONG -> {
				return LongTag.valueOf(buf.readLong());
			}
			case Tag.TAG_FLOAT -> {
				return new NumericTag(id, buf.readFloat());
			}
			case Tag.TAG_DOUBLE -> {
				return new NumericTag(id, buf.readDouble());
			}
			default -> throw new IllegalArgumentException("Unknown tag id " + id);
		}
	}
}
