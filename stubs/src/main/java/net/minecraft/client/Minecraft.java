// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.MinecraftServer;

/** The client: its player, level, open screen and options, with the integrated server beside it. */
public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer();
	private final MinecraftServer singleplayerServer;

	public Minecraft(MinecraftServer singleplayerServer) {
		this.singleplayerServer = singleplayerServer;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public MinecraftServer getSingleplayerServer() {
		return singleplayerServer;
	}

	public boolean hasSingleplayerServer() {
		return singleplayerServer != null;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}
}
