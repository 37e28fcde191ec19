// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

import java.util.HashMap;
import java.util.Map;

public class PlayerAdvancements {
	private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteria()));
	}

	public boolean award(AdvancementHolder advancement, String criterion) {
		return getOrStartProgress(advancement).grantProgress(criterion);
	}

	public boolean revoke(AdvancementHolder advancement, String criterion) {
		return getOrStartProgress(advancement).revokeProgress(criterion);
	}

	/** The ids of the advancements with every criterion granted, as the player's advancements show them done. */
	public java.util.List<String> done() {
		return progress.entrySet().stream().filter(e -> e.getValue().isDone()).map(e -> e.getKey().id().toString()).sorted().toList();
	}
}
