// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public static GameType byName(String name, GameType fallback) {
		for (GameType t : values())
			if (t.getName().equals(name))
				return t;
		return fallback;
	}
}
