// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/** The integrated server: one overworld, the player list, game rules, tick rate and the work queued for its thread. */
public class MinecraftServer {
	private ServerLevel overworld;
	private final PlayerList playerList = new PlayerList();
	private GameRules gameRules;
	private final ServerTickRateManager tickRateManager = new ServerTickRateManager();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private int tickCount;
	private final net.minecraft.commands.Commands commands = new net.minecraft.commands.Commands();

	public net.minecraft.commands.Commands getCommands() {
		return commands;
	}

	/**
	 * A new overworld made with this generator and biome, from this saved data, with its own game rules at their defaults
	 * (every rule registered by then, the mods' too); the old one and its players are gone.
	 */
	public ServerLevel createOverworld(Map<String, CompoundTag> savedData, net.minecraft.world.level.chunk.ChunkGenerator generator, ResourceKey<net.minecraft.world.level.biome.Biome> biome) {
		playerList.getPlayers().clear();
		tasks.clear();
		gameRules = new GameRules();
		return overworld = new ServerLevel(this, Level.OVERWORLD, savedData, generator, biome);
	}

	public ServerLevel overworld() {
		return overworld;
	}

	/**
	 * Only the overworld exists here, so any other dimension gives null, unlike Minecraft, which
	 * also holds the nether and the end.
	 */
	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return dimension == Level.OVERWORLD ? overworld : null;
	}

	public Iterable<ServerLevel> getAllLevels() {
		return List.of(overworld);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public ServerTickRateManager tickRateManager() {
		return tickRateManager;
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	public RegistryAccess registryAccess() {
		return BuiltInRegistries.ACCESS;
	}

	public int getTickCount() {
		return tickCount;
	}

	public boolean isDedicatedServer() {
		return false;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** One server tick: queued work, the Pre event, the level, the Post event (unless the tick rate is frozen). */
	public void tick() {
		while (!tasks.isEmpty())
			tasks.poll().run();
		if (!tickRateManager.runsNormally())
			return;
		tickCount++;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
