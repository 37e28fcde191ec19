// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.HitResult;

/** The client: its player, level, open screen and options, window, font and renderers, with the integrated server beside it. */
public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public HitResult hitResult;
	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final LevelRenderer levelRenderer = new LevelRenderer();
	public final Font font = new Font();
	public final MouseHandler mouseHandler = new MouseHandler(this);
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	private final Window window = new Window(1L);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(font);
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(font);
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

	public Window getWindow() {
		return window;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public BlockRenderDispatcher getBlockRenderer() {
		return blockRenderer;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	/** The client tick's own key handling: the inventory key opens the player's inventory screen. */
	public void handleKeybinds() {
		while (options.keyInventory.consumeClick())
			if (screen == null && player != null)
				setScreen(new net.minecraft.client.gui.screens.inventory.InventoryScreen(player));
	}

	/**
	 * The old screen is told it was removed; a new one releases the held key mappings (its keys go to the screen) and is
	 * built for the window's GUI size.
	 */
	public void setScreen(Screen screen) {
		// Null stays null here; Minecraft puts up the title screen when there is no level, or the
		// death screen for a dead player.
		Screen old = this.screen;
		this.screen = screen;
		if (old != null && old != screen)
			old.removed();
		if (screen != null) {
			KeyMapping.releaseAll();
			screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
		}
	}
}
