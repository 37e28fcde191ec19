// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.nio.charset.StandardCharsets;

/** A byte buffer (netty's) with the game's encodings: var-ints, UTF-8 strings, block positions, NBT. */
public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public ByteBuf unwrap() {
		return source;
	}

	public int readableBytes() {
		return source.readableBytes();
	}

	public FriendlyByteBuf writeInt(int v) {
		source.writeInt(v);
		return this;
	}

	public int readInt() {
		return source.readInt();
	}

	public FriendlyByteBuf writeLong(long v) {
		source.writeLong(v);
		return this;
	}

	public long readLong() {
		return source.readLong();
	}

	public FriendlyByteBuf writeByte(int v) {
		source.writeByte(v);
		return this;
	}

	public byte readByte() {
		return source.readByte();
	}

	public FriendlyByteBuf writeBoolean(boolean v) {
		source.writeBoolean(v);
		return this;
	}

	public boolean readBoolean() {
		return source.readBoolean();
	}

	public FriendlyByteBuf writeFloat(float v) {
		source.writeFloat(v);
		return this;
	}

	public float readFloat() {
		return source.readFloat();
	}

	public FriendlyByteBuf writeDouble(double v) {
		source.writeDouble(v);
		return this;
	}

	public double readDouble() {
		return source.readDouble();
	}

	public FriendlyByteBuf writeVarInt(int v) {
		while ((v & -128) != 0) {
			source.writeByte(v & 127 | 128);
			v >>>= 7;
		}
		source.writeByte(v);
		return this;
	}

	public int readVarInt() {
		int value = 0;
		int shift = 0;
		byte b;
		do {
			b = source.readByte();
			value |= (b & 127) << shift;
			shift += 7;
			if (shift > 35)
				throw new IllegalArgumentException("VarInt too big");
		} while ((b & 128) != 0);
		return value;
	}

	public FriendlyByteBuf writeUtf(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	public FriendlyByteBuf writeUtf(String s, int maxLength) {
		if (s.length() > maxLength)
			throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
		return writeUtf(s);
	}

	public FriendlyByteBuf resetReaderIndex() {
		source.resetReaderIndex();
		return this;
	}

	public String readUtf() {
		return readUtf(32767);
	}

	public String readUtf(int maxLength) {
		// Only the encoded byte length is checked, so a decoded string longer than maxLength
		// characters is returned; the game rejects it.
		int length = readVarInt();
		if (length > maxLength * 3)
			throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
		byte[] bytes = new byte[length];
		source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		return writeLong(pos.asLong());
	}

	public BlockPos readBlockPos() {
		return BlockPos.of(readLong());
	}

	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		// A boolean marks presence here, where the game writes the tag's type id first and an end
		// id for null, so these bytes do not match the game's.
		writeBoolean(tag != null);
		if (tag != null)
			NbtIo.write(tag, this);
		return this;
	}

	public CompoundTag readNbt() {
		return readBoolean() ? NbtIo.read(this) : null;
	}
}
