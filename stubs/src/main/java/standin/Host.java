// Part of the stand-in host (the game the launcher plays), not of the mod block_effect.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.alchemy.PotionBrewing;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.neoforged.neoforge.event.level.LevelEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The game around the mod, once per process: the vanilla registries, the mod loaded by {@link ModLoader}, an integrated
 * server with a flat overworld and one player, and the client's view of them kept in step after every server tick.
 */
public final class Host {
	public static final int FLOOR_Y = 63;
	public static final int FLOOR_RADIUS = 24;
	private static Host instance;
	public final ModLoader loader = new ModLoader();
	public final boolean modLoaded;
	public final MinecraftServer server = new MinecraftServer();
	public final Minecraft client = new Minecraft(server);
	/** The world of the current game (startWorld makes a new one), its player and the client's copies of them. */
	public ServerLevel level;
	public ServerPlayer player;
	public ClientLevel clientLevel;
	public LocalPlayer localPlayer;

	/** The host of this process, started on first use. */
	public static synchronized Host get() {
		if (instance == null)
			instance = new Host();
		return instance;
	}

	/** The brewing recipes, vanilla and the mod's. */
	public final PotionBrewing brewing;
	/** The title the client shows, with its subtitle (null when none was sent). */
	public Component title;
	public Component subtitle;

	private Host() {
		instance = this;
		bootstrapVanilla();
		modLoaded = loader.load();
		loader.fireStartEvents(List.of(new FMLCommonSetupEvent(), new RegisterPayloadHandlersEvent(), new RegisterCapabilitiesEvent(), new FMLClientSetupEvent()));
		if (modLoaded) {
			ClientView.registerClient(loader.modBus);
			CreativeModeTabs.buildAllTabContents(loader.modBus, true);
		}
		brewing = PotionBrewing.bootstrap();
		VillagerTrades.loadTrades(NeoForge.EVENT_BUS);
		startWorld("flat");
	}

	/**
	 * A new world, as a player creates one: "flat" (a stone floor at y 63, plains), "void_hub" (the mod's world preset
	 * block_effect:void_hub: its overworld's flat generator with the biome and layers it names) or "void" (the_void with a
	 * flat generator). The level loads (LevelEvent.Load), then the player joins at the world's spawn (PlayerLoggedInEvent).
	 */
	public void startWorld(String type) {
		JsonObject presetSettings = type.equals("void_hub") ? flatPreset("data/block_effect/worldgen/world_preset/void_hub.json") : null;
		ResourceKey<Biome> biome = switch (type) {
			case "flat" -> Biomes.PLAINS;
			case "void_hub" -> ResourceKey.create(Registries.BIOME, ResourceLocation.parse(presetSettings.get("biome").getAsString()));
			case "void" -> Biomes.THE_VOID;
			default -> throw new IllegalArgumentException("no world type " + type + " (flat, void_hub, void)");
		};
		title = subtitle = null;
		client.setScreen(null);
		level = server.createOverworld(new HashMap<>(), new FlatLevelSource(), biome);
		clientLevel = new ClientLevel(Level.OVERWORLD);
		client.level = clientLevel;
		level.setClientListeners((pos, state) -> clientLevel.setBlock(pos, state, 3), this::sendBlockEntity);
		// The game's flat generator fills every chunk; here only a square of 49 by 49 columns (x
		// and z from -24 to 24) round the origin gets blocks.
		if (type.equals("flat"))
			for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++)
				for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++)
					level.setBlock(new BlockPos(x, FLOOR_Y, z), Blocks.STONE.defaultBlockState(), 3);
		int y = level.getMinBuildHeight();
		for (JsonElement layer : presetSettings == null ? new JsonArray() : presetSettings.getAsJsonArray("layers")) {
			BlockState state = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(layer.getAsJsonObject().get("block").getAsString())).defaultBlockState();
			for (int top = y + layer.getAsJsonObject().get("height").getAsInt(); y < top; y++)
				for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++)
					for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++)
						level.setBlock(new BlockPos(x, y, z), state, 3);
		}
		NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
		UUID uuid = UUID.nameUUIDFromBytes("Player".getBytes());
		player = new ServerPlayer(server, level, "Player", uuid);
		BlockPos spawn = type.equals("flat") ? new BlockPos(0, FLOOR_Y + 1, 0) : level.getSharedSpawnPos();
		player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
		level.addFreshEntity(player);
		server.getPlayerList().getPlayers().add(player);
		localPlayer = new LocalPlayer(clientLevel, "Player", uuid, player::gameMode);
		localPlayer.setId(player.getId());
		clientLevel.addFreshEntity(localPlayer);
		client.player = localPlayer;
		player.connection.setClient(this::onClientPacket);
		syncClient();
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/**
	 * The player respawns after death, as the game does it: a new player at its respawn point (else the world spawn), the
	 * Clone event (old and new player), then PlayerRespawnEvent.
	 */
	public void respawn() {
		ServerPlayer old = player;
		level.removeEntity(old);
		server.getPlayerList().getPlayers().remove(old);
		// Only the game mode and the respawn point pass to the new player here; the game's
		// restoreFrom also carries over such things as experience and, by game rule, the
		// inventory.
		player = new ServerPlayer(server, level, "Player", old.getUUID());
		player.setGameMode(old.gameMode());
		// The stored respawn point is used as it stands; the game first checks that its bed or
		// anchor is still there.
		BlockPos spawn = old.getRespawnPosition() != null ? old.getRespawnPosition() : level.getSharedSpawnPos();
		player.setRespawnPosition(old.getRespawnPosition());
		player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, old.isDeadOrDying()));
		level.addFreshEntity(player);
		server.getPlayerList().getPlayers().add(player);
		player.connection.setClient(this::onClientPacket);
		syncClient();
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
	}

	/** What the client does with the packets the server sends it. */
	private void onClientPacket(Packet<?> packet) {
		switch (packet) {
			case ClientboundSetTitleTextPacket p -> title = p.text();
			case ClientboundSetSubtitleTextPacket p -> subtitle = p.text();
			case ClientboundBlockUpdatePacket p -> clientLevel.setBlock(p.pos(), p.blockState(), 3);
			case ClientboundPlayerPositionPacket p -> localPlayer.moveTo(p.x(), p.y(), p.z(), p.yRot(), p.xRot());
			case ClientboundOpenScreenPacket p -> {
				AbstractContainerMenu menu = p.type().create(p.containerId(), localPlayer.getInventory(), p.extraData());
				ClientView.openMenuScreen(p.type(), menu, p.title());
			}
			case ClientboundContainerClosePacket p -> {
				localPlayer.containerMenu = localPlayer.inventoryMenu;
				client.setScreen(null);
			}
			default -> {
			}
		}
	}

	/** The flat generator settings of a world preset's overworld (from the data on the class path), as the game reads the preset. */
	private static JsonObject flatPreset(String path) {
		try (var in = Host.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("no world preset " + path);
			JsonObject generator = JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject()
					.getAsJsonObject("dimensions").getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
			if (!generator.get("type").getAsString().equals("minecraft:flat"))
				throw new IllegalStateException("the stand-in builds flat presets only: " + path);
			return generator.getAsJsonObject("settings");
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** Vanilla content registers as its classes load, as the game's Bootstrap does. */
	private static void bootstrapVanilla() {
		CreativeModeTabs.bootstrap();
		List.of(Blocks.AIR, Items.AIR, MobEffects.MOVEMENT_SPEED, net.minecraft.world.item.alchemy.Potions.WATER, EntityType.PLAYER, SoundEvents.WOOL_BREAK, Enchantments.BINDING_CURSE,
				net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES);
	}

	private void sendBlockEntity(BlockPos pos, CompoundTag updateTag) {
		BlockEntity be = clientLevel.getBlockEntity(pos);
		if (be != null)
			be.handleUpdateTag(updateTag, clientLevel.registryAccess());
	}

	private boolean movingByKeys;

	/**
	 * One game tick: the client's tick start (its key handling, and the movement, sneak and sprint keys held, the motion
	 * it gave its player and its look become the player's input, as the client sends them; its player counts the tick), the server tick, the client's copy of the
	 * player, then the client's tick end.
	 */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		client.handleKeybinds();
		applyMovementKeys();
		// Motion the client gave its own player goes to the server with the player's movement, as the game's client sends it.
		if (localPlayer.hasImpulse) {
			player.setDeltaMovement(localPlayer.getDeltaMovement());
			localPlayer.hasImpulse = false;
		}
		player.setYRot(localPlayer.getYRot());
		player.setXRot(localPlayer.getXRot());
		localPlayer.tickCount++;
		server.tick();
		syncClient();
		localPlayer.tickEffects();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	private void applyMovementKeys() {
		var o = client.options;
		boolean held = o.keyUp.isDown() || o.keyDown.isDown() || o.keyLeft.isDown() || o.keyRight.isDown() || o.keyJump.isDown() || o.keyShift.isDown()
				|| o.keySprint.isDown();
		if (!held && !movingByKeys)
			return;
		movingByKeys = held;
		player.zza = (o.keyUp.isDown() ? 1 : 0) - (o.keyDown.isDown() ? 1 : 0);
		player.xxa = (o.keyLeft.isDown() ? 1 : 0) - (o.keyRight.isDown() ? 1 : 0);
		player.setJumping(o.keyJump.isDown());
		player.setShiftKeyDown(o.keyShift.isDown());
		player.setSprinting(o.keySprint.isDown() && player.zza > 0);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** The client sees where the server put the player, its motion, abilities, effects and inventory; its look stays its own. */
	public void syncClient() {
		// In the game the client moves its own player and the server checks the result; here the
		// server moves the player and the client copies where it ended up after every tick.
		localPlayer.moveTo(player.getX(), player.getY(), player.getZ(), localPlayer.getYRot(), localPlayer.getXRot());
		localPlayer.setDeltaMovement(player.getDeltaMovement());
		localPlayer.setOnGround(player.onGround());
		localPlayer.setShiftKeyDown(player.isShiftKeyDown());
		localPlayer.getAbilities().flying = player.getAbilities().flying;
		localPlayer.getAbilities().mayfly = player.getAbilities().mayfly;
		localPlayer.getAbilities().instabuild = player.getAbilities().instabuild;
		localPlayer.getAbilities().invulnerable = player.getAbilities().invulnerable;
		localPlayer.setHealth(player.getHealth());
		Map<Holder<MobEffect>, MobEffectInstance> effects = localPlayer.getActiveEffectsMap();
		effects.clear();
		for (MobEffectInstance e : player.getActiveEffects())
			effects.put(e.getEffect(), new MobEffectInstance(e));
		for (int i = 0; i < player.getInventory().getContainerSize(); i++)
			localPlayer.getInventory().setItem(i, player.getInventory().getItem(i).copy());
		localPlayer.getInventory().selected = player.getInventory().selected;
	}

	/** The block at this position, as the script prints it. */
	public String describeBlock(BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		BlockEntity be = level.getBlockEntity(pos);
		return state + (be == null ? "" : " " + be.saveWithoutMetadata(level.registryAccess()));
	}
}
