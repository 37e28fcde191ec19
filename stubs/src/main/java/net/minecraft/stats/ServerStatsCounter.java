// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
	private final Map<Stat<?>, Integer> values = new HashMap<>();

	public int getValue(Stat<?> stat) {
		return values.getOrDefault(stat, 0);
	}

	public void increment(Stat<?> stat, int amount) {
		values.merge(stat, amount, Integer::sum);
	}
}
