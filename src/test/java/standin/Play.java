package standin;

import net.minecraft.world.level.GameType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Drives the host as the launcher does: script lines in, what the player sees out. Shared by the tests. */
public final class Play {
	private Play() {
	}

	/** The host in a new flat world, its player in survival with nothing held, worn or active, standing at x z on the floor. */
	public static Host at(double x, double z) {
		// The host is one shared instance, so every field a test may change is reset here.
		Host host = Host.get();
		host.startWorld("flat");
		host.player.closeContainer();
		host.client.setScreen(null);
		host.player.setGameMode(GameType.SURVIVAL);
		host.player.getInventory().clearContent();
		host.player.getInventory().selected = 0;
		host.player.removeAllEffects();
		host.player.setHealth(host.player.getMaxHealth());
		host.player.setShiftKeyDown(false);
		host.player.setDeltaMovement(0, 0, 0);
		// One block above the floor, so the player stands on it.
		host.player.moveTo(x, Host.FLOOR_Y + 1, z, 0, 0);
		host.player.shownMessages.clear();
		host.player.actionBar = null;
		// A tick lets the reset take effect before the script runs.
		host.tick();
		return host;
	}

	/** Runs script lines (one action a line) and returns what the launcher printed. */
	public static String run(String... lines) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A fresh stream per call, so only this run's output is returned.
		Launcher launcher = new Launcher(Host.get(), new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			launcher.runScript(new java.io.BufferedReader(new java.io.StringReader(String.join("\n", lines))));
		} catch (java.io.IOException e) {
			// Unchecked, so tests need no throws clause.
			throw new java.io.UncheckedIOException(e);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
