// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.commands;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's commands. The host knows the vanilla commands the mod issues: {@code title <targets> actionbar|title|subtitle
 * <text>}, {@code title <targets> times <in> <stay> <out>} and {@code say <message>}; any other fails as unknown.
 */
public class Commands {
	public void performPrefixedCommand(CommandSourceStack source, String command) {
		String cmd = command.startsWith("/") ? command.substring(1) : command;
		String[] words = cmd.trim().split("\\s+", 4);
		// Only title and say run here; the game dispatches every registered command through
		// Brigadier.
		switch (words[0]) {
			case "title" -> title(source, words);
			case "say" -> {
				Component message = Component.literal("[" + source.getTextName() + "] " + cmd.trim().substring(3).trim());
				for (ServerPlayer p : source.getServer().getPlayerList().getPlayers())
					p.sendSystemMessage(message);
			}
			default -> source.sendFailure(Component.literal("Unknown or incomplete command: " + cmd));
		}
	}

	private void title(CommandSourceStack source, String[] words) {
		if (words.length < 3) {
			source.sendFailure(Component.literal("Unknown or incomplete command: title"));
			return;
		}
		for (ServerPlayer player : targets(source, words[1])) {
			switch (words[2]) {
				case "actionbar" -> player.displayClientMessage(text(words), true);
				case "title" -> player.connection.send(new ClientboundSetTitleTextPacket(text(words)));
				case "subtitle" -> player.connection.send(new ClientboundSetSubtitleTextPacket(text(words)));
				case "times" -> {
					String[] t = words[3].split("\\s+");
					player.connection.send(new ClientboundSetTitlesAnimationPacket(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2])));
				}
				default -> source.sendFailure(Component.literal("Unknown title action: " + words[2]));
			}
		}
	}

	private static List<ServerPlayer> targets(CommandSourceStack source, String selector) {
		List<ServerPlayer> found = new ArrayList<>();
		for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) {
			// @p is the source entity here, or all players when there is none; the game takes the
			// nearest player.
			boolean self = ("@s".equals(selector) || "@p".equals(selector)) && (source.getEntity() == null || source.getEntity() == p);
			if (self || "@a".equals(selector) || p.getGameProfile().getName().equals(selector))
				found.add(p);
		}
		return found;
	}

	/** The text argument: a JSON text component (a string, an object with "text", or an array of them), or plain text. */
	private static Component text(String[] words) {
		String raw = words.length > 3 ? words[3] : "";
		try {
			return component(JsonParser.parseString(raw));
		} catch (RuntimeException e) {
			return Component.literal(raw);
		}
	}

	private static MutableComponent component(JsonElement json) {
		if (json.isJsonArray()) {
			MutableComponent all = Component.empty();
			for (JsonElement e : json.getAsJsonArray())
				all.append(component(e));
			return all;
		}
		if (json.isJsonObject())
			return Component.literal(json.getAsJsonObject().has("text") ? json.getAsJsonObject().get("text").getAsString() : "");
		return Component.literal(json.getAsString());
	}
}
