// Part of the stand-in host (the game the launcher plays), not of the mod block_effect.
package standin;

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
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.alchemy.PotionBrewing;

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
	public final MinecraftServer server = new MinecraftServer(new java.util.HashMap<>(), new net.minecraft.world.level.levelgen.FlatLevelSource(), net.minecraft.world.level.biome.Biomes.PLAINS);
	public final ServerLevel level = server.overworld();
	public final ServerPlayer player;
	public final Minecraft client = new Minecraft(server);
	public final ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
	public final LocalPlayer localPlayer;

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
		client.level = clientLevel;
		level.setClientListeners((pos, state) -> clientLevel.setBlock(pos, state, 3), this::sendBlockEntity);
		for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++)
			for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++)
				level.setBlock(new BlockPos(x, FLOOR_Y, z), Blocks.STONE.defaultBlockState(), 3);
		UUID uuid = UUID.nameUUIDFromBytes("Player".getBytes());
		player = new ServerPlayer(server, level, "Player", uuid);
		player.moveTo(0.5, FLOOR_Y + 1, 0.5, 0, 0);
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

	/** What the client does with the packets the server sends it. */
	private void onClientPacket(Packet<?> packet) {
		switch (packet) {
			case ClientboundSetTitleTextPacket p -> title = p.text();
			case ClientboundSetSubtitleTextPacket p -> subtitle = p.text();
			case ClientboundBlockUpdatePacket p -> clientLevel.setBlock(p.pos(), p.blockState(), 3);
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

	/** Vanilla content registers as its classes load, as the game's Bootstrap does. */
	private static void bootstrapVanilla() {
		CreativeModeTabs.bootstrap();
		List.of(Blocks.AIR, Items.AIR, MobEffects.MOVEMENT_SPEED, EntityType.PLAYER, SoundEvents.WOOL_BREAK, Enchantments.BINDING_CURSE,
				net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES);
	}

	private void sendBlockEntity(BlockPos pos, CompoundTag updateTag) {
		BlockEntity be = clientLevel.getBlockEntity(pos);
		if (be != null)
			be.handleUpdateTag(updateTag, clientLevel.registryAccess());
	}

	/** One game tick: the server, the client's copy of the player, then the client tick events. */
	public void tick() {
		server.tick();
		syncClient();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** The client sees where the server put the player, its motion, abilities, effects and inventory. */
	public void syncClient() {
		localPlayer.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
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
