package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Applies the mod's mixins before JUnit loads any test class, as the launcher's Main does. */
public class BootMixins implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		// Runs before any test class loads, so the mixins apply from the start.
		Main.bootMixins();
	}
}
