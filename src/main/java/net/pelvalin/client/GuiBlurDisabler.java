/*
 * Turns off screen blur while a screen from this mod's gui package is open, and restores the
 * user's blur setting once no such screen is open. Each post tick it checks the open screen's
 * class name. It stops any active post effect on the game renderer, sets the menu background
 * blurriness option to 0, and keeps the first value seen so it can be put back later. The option
 * is reached by reflection, and every lookup failure returns quietly.
 */
package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(Dist.CLIENT)
public class GuiBlurDisabler {
	private static final String MOD_GUI_PACKAGE = "net.pelvalin.client.gui.";
	private static Integer previousBlurValue = null;

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		if (mc == null || mc.gameRenderer == null || mc.options == null) {
			return;
		}

		Screen screen = mc.screen;
		// Matched by fully qualified class name prefix, so subclasses placed outside that package
		// do not count.
		boolean modScreenOpen = screen != null && screen.getClass().getName().startsWith(MOD_GUI_PACKAGE);

		if (modScreenOpen) {
			// Called every tick while such a screen is open, so a post effect started later is
			// also stopped.
			mc.gameRenderer.shutdownEffect();
			Integer current = getMenuBlurValue(mc);
			if (current != null) {
				// Only the first value is kept; on later ticks the option already reads 0, and
				// overwriting would lose the user's setting.
				if (previousBlurValue == null) {
					previousBlurValue = current;
				}
				if (current != 0) {
					setMenuBlurValue(mc, 0);
				}
			}
		} else if (previousBlurValue != null) {
			setMenuBlurValue(mc, previousBlurValue);
			previousBlurValue = null;
		}
	}

	// Looked up reflectively so a missing blur option doesn't break the client
	private static Integer getMenuBlurValue(Minecraft mc) {
		try {
			Object option = mc.options.getClass().getMethod("menuBackgroundBlurriness").invoke(mc.options);
			if (option == null) {
				return null;
			}
			// A null option or a non-numeric value reads as "unknown", and then nothing is saved
			// or changed.
			Object value = option.getClass().getMethod("get").invoke(option);
			if (!(value instanceof Number number)) {
				return null;
			}
			return number.intValue();
		} catch (Exception e) {
			return null;
		}
	}

	private static void setMenuBlurValue(Minecraft mc, int value) {
		try {
			Object option = mc.options.getClass().getMethod("menuBackgroundBlurriness").invoke(mc.options);
			if (option == null) {
				return;
			}
			// Tries set(Object) first; if that signature is missing it tries set(int), and all
			// other failures are ignored.
			option.getClass().getMethod("set", Object.class).invoke(option, value);
		} catch (NoSuchMethodException ignored) {
			try {
				Object option = mc.options.getClass().getMethod("menuBackgroundBlurriness").invoke(mc.options);
				if (option != null) {
					option.getClass().getMethod("set", int.class).invoke(option, value);
				}
			} catch (Exception ignoredAgain) {
			}
		} catch (Exception ignored) {
		}
	}
}
