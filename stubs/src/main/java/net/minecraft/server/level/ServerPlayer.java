// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import java.util.UUID;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private final PlayerAdvancements advancements = new PlayerAdvancements();
	private final ServerStatsCounter stats = new ServerStatsCounter();
	private BlockPos respawnPosition;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
		super(level, name, uuid);
		this.server = server;
	}

	/** Level 4 for an operator (the integrated server's owner), else 0. */
	@Override
	public int getPermissionLevel() {
		return server.getPlayerList().isOp(getGameProfile()) ? 4 : 0;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	public GameType gameMode() {
		return gameMode.getGameModeForPlayer();
	}

	public boolean setGameMode(GameType type) {
		return gameMode.changeGameModeForPlayer(type);
	}

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public ServerStatsCounter getStats() {
		return stats;
	}

	public BlockPos getRespawnPosition() {
		return respawnPosition;
	}

	public void setRespawnPosition(BlockPos pos) {
		this.respawnPosition = pos;
	}

	public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
		return openMenu(provider, buf -> {
		});
	}

	public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, BlockPos pos) {
		return openMenu(provider, buf -> buf.writeBlockPos(pos));
	}

	/**
	 * Closes an open menu, makes the new one, and sends the client its type, title and the extra data the writer puts
	 * in the buffer (the client builds its copy of the menu from them).
	 */
	public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf> extraData) {
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		net.minecraft.world.inventory.AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return java.util.OptionalInt.empty();
		net.minecraft.network.RegistryFriendlyByteBuf buf = new net.minecraft.network.RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), server.registryAccess());
		extraData.accept(buf);
		containerMenu = menu;
		connection.send(new net.minecraft.network.protocol.game.ClientboundOpenScreenPacket(menu.containerId, menu.getType(), provider.getDisplayName(), buf));
		// The client's copy then gets what the menu's slots hold, as the game's first content packet brings it.
		net.minecraft.world.entity.player.Player client = net.minecraft.client.Minecraft.getInstance().player;
		if (client != null && client.containerMenu.containerId == menu.containerId)
			for (int i = 0; i < menu.slots.size(); i++)
				client.containerMenu.getSlot(i).set(menu.getSlot(i).getItem().copy());
		return java.util.OptionalInt.of(containerCounter);
	}

	/** Closes the menu here and on the client. */
	@Override
	public void closeContainer() {
		connection.send(new net.minecraft.network.protocol.game.ClientboundContainerClosePacket(containerMenu.containerId));
		doCloseContainer();
	}

	@Override
	public void teleportTo(double x, double y, double z) {
		connection.teleport(x, y, z, getYRot(), getXRot());
	}

	@Override
	public void sendSystemMessage(Component message) {
		displayClientMessage(message, false);
	}
}
