// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	/** Players are operators, as the integrated server's owner is, until deopped. */
	private final Set<UUID> deopped = new HashSet<>();

	public boolean isOp(GameProfile profile) {
		return !deopped.contains(profile.getId());
	}

	public void op(GameProfile profile) {
		deopped.remove(profile.getId());
	}

	public void deop(GameProfile profile) {
		deopped.add(profile.getId());
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer p : players)
			if (p.getUUID().equals(uuid))
				return p;
		return null;
	}

	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer p : players)
			if (p.getGameProfile().getName().equalsIgnoreCase(name))
				return p;
		return null;
	}
}
