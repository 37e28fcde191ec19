// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import java.util.UUID;
import java.util.function.Supplier;

/** The client's copy of the player; the host keeps its position, motion and abilities in step with the server's. */
public class LocalPlayer extends Player {
	private final Supplier<GameType> gameType;

	public LocalPlayer(ClientLevel level, String name, UUID uuid, Supplier<GameType> gameType) {
		super(level, name, uuid);
		this.gameType = gameType;
	}

	public GameType gameMode() {
		return gameType.get();
	}
}
