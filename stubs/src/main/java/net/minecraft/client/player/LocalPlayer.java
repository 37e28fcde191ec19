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

	/**
	 * Closes the open menu: the server's player closes its container (as the close packet makes it), then on this side the
	 * player is back on its inventory menu and the screen closes (the screen's removed tells the client menu).
	 */
	@Override
	public void closeContainer() {
		net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.getInstance();
		net.minecraft.server.level.ServerPlayer server = minecraft.getSingleplayerServer() == null ? null
				: minecraft.getSingleplayerServer().getPlayerList().getPlayer(getUUID());
		if (server != null)
			server.closeContainer();
		containerMenu = inventoryMenu;
		minecraft.setScreen(null);
	}
}
