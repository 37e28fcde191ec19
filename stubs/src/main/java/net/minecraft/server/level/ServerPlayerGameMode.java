// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameType = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public GameType getGameModeForPlayer() {
		return gameType;
	}

	/** Sets the mode and the abilities that come with it. */
	public boolean changeGameModeForPlayer(GameType type) {
		if (type == gameType)
			return false;
		gameType = type;
		boolean creative = type == GameType.CREATIVE || type == GameType.SPECTATOR;
		player.getAbilities().instabuild = type == GameType.CREATIVE;
		player.getAbilities().mayfly = creative;
		player.getAbilities().invulnerable = creative;
		// Unlike Minecraft, spectators are not set flying here.
		if (!creative)
			player.getAbilities().flying = false;
		player.onUpdateAbilities();
		return true;
	}
}
