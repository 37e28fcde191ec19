// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() {
		return new Simple(new Random());
	}

	static RandomSource create(long seed) {
		return new Simple(new Random(seed));
	}

	int nextInt();

	int nextInt(int bound);

	double nextDouble();

	float nextFloat();

	boolean nextBoolean();

	double nextGaussian();

	default int nextIntBetweenInclusive(int min, int max) {
		return nextInt(max - min + 1) + min;
	}

	record Simple(Random random) implements RandomSource {
		public int nextInt() {
			return random.nextInt();
		}

		public int nextInt(int bound) {
			return random.nextInt(bound);
		}

		public double nextDouble() {
			return random.nextDouble();
		}

		public float nextFloat() {
			return random.nextFloat();
		}

		public boolean nextBoolean() {
			return random.nextBoolean();
		}

		public double nextGaussian() {
			return random.nextGaussian();
		}
	}
}
