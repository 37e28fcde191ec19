/*
 * Forces movement keys each client tick while the player has the COMPELLED effect. Forward is
 * always held, and back is always released. Higher levels also hold sprint and then sneak. Left
 * and right keep their physical state, so the player can still steer. When the effect ends, a
 * static flag makes the forced keys go back to their real hardware state once.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class CompelledClientHandler {
	/** True while the effect forces keys, so they are given back once when it ends. */
	private static boolean forced;

	/**
	 * Runs on the pre-tick so the forced key states are set at the start of the tick, and is
	 * skipped while a screen is open.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onClientTickPre(ClientTickEvent.Pre event) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null || mc.screen != null) {
			return;
		}
		MobEffectInstance compelled = player.getEffect(BlockEffectModMobEffects.COMPELLED);
		if (compelled == null) {
			if (forced) {
				forced = false;
				// Left and right are not in this list because the forced branch already sets them
				// to their physical state each tick.
				for (KeyMapping key : new KeyMapping[]{mc.options.keyUp, mc.options.keyDown, mc.options.keySprint, mc.options.keyShift})
					key.setDown(physicalDown(key));
			}
			return;
		}
		forced = true;
		// Amplifier 0 gives level 1, forward only; amplifier 1 gives level 2, which adds sprint;
		// amplifier 2 or more gives level 3+, which also adds sneak.
		int level = Mth.clamp(compelled.getAmplifier() + 1, 1, 255);

		Options options = mc.options;
		options.keyUp.setDown(true);
		options.keyDown.setDown(false);
		options.keyLeft.setDown(physicalDown(options.keyLeft));
		options.keyRight.setDown(physicalDown(options.keyRight));

		if (level >= 2) {
			options.keySprint.setDown(true);
		}
		if (level >= 3) {
			options.keyShift.setDown(true);
		}

		// The player's sprint and sneak flags are set directly too, and are cleared when the level
		// is below the threshold.
		player.setSprinting(level >= 2);
		player.setShiftKeyDown(level >= 3);
	}

	/**
	 * Reads the real button or key state from the window through GLFW, so values set with setDown
	 * do not leak back in; with no window it falls back to the mapping's own state.
	 */
	private static boolean physicalDown(KeyMapping mapping) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.getWindow() == null) {
			return mapping.isDown();
		}
		long window = mc.getWindow().getWindow();
		InputConstants.Key key = mapping.getKey();
		if (key.getType() == InputConstants.Type.MOUSE) {
			return GLFW.glfwGetMouseButton(window, key.getValue()) == GLFW.GLFW_PRESS;
		}
		return InputConstants.isKeyDown(window, key.getValue());
	}
}
