// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
	static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
		return new StreamCodec<>() {
			public V decode(B buffer) {
				return decoder.decode(buffer);
			}

			public void encode(B buffer, V value) {
				encoder.encode(buffer, value);
			}
		};
	}

	/** A codec of one constant value: nothing is written. */
	static <B, V> StreamCodec<B, V> unit(V value) {
		return of((buffer, v) -> {
			if (!v.equals(value))
				throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
		}, buffer -> value);
	}
}
