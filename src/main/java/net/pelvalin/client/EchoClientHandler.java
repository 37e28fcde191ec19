/*
 * Replays the player's movement keys with a delay while the ECHO effect is active. Each client
 * tick it records the real hardware state of seven movement keys into a history deque. Once the
 * deque holds a full delay's worth of frames, it applies the oldest frame to the key mappings and
 * to the player's sprint and sneak flags. The delay length comes from EffectLevelScaling for the
 * effect's amplifier. When the effect ends, the keys go back to their physical state and the
 * history is cleared.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayDeque;
import java.util.Deque;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class EchoClientHandler {
	/**
	 * An immutable snapshot of seven key states for one tick.
	 */
	private static final class KeyFrame {
		final boolean up;
		final boolean down;
		final boolean left;
		final boolean right;
		final boolean jump;
		final boolean sprint;
		final boolean shift;

		KeyFrame(boolean up, boolean down, boolean left, boolean right, boolean jump, boolean sprint, boolean shift) {
			this.up = up;
			this.down = down;
			this.left = left;
			this.right = right;
			this.jump = jump;
			this.sprint = sprint;
			this.shift = shift;
		}
	}

	/**
	 * Newest frame at the head, oldest at the tail; it is static and shared across ticks, and
	 * emptied only when the effect is absent.
	 */
	private static final Deque<KeyFrame> history = new ArrayDeque<>();

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onClientTickPre(ClientTickEvent.Pre event) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null || mc.screen != null) {
			return;
		}
		MobEffectInstance echo = player.getEffect(BlockEffectModMobEffects.ECHO);
		if (echo == null) {
			// History is dropped when the effect ends so stale input is never replayed later, and the
			// keys it replayed go back to their physical state once.
			if (!history.isEmpty())
				for (KeyMapping key : new KeyMapping[]{mc.options.keyUp, mc.options.keyDown, mc.options.keyLeft, mc.options.keyRight, mc.options.keyJump, mc.options.keySprint, mc.options.keyShift})
					key.setDown(physicalDown(key));
			history.clear();
			return;
		}
		// Read every tick, so a change in amplifier changes the delay at once.
		int delayTicks = EffectLevelScaling.echoDelayTicks(echo.getAmplifier());

		Options options = mc.options;

		// With a delay of 3, ticks 1 to 3 only record frames. On tick 4 the deque holds 3 frames,
		// and the tail frame is the one from tick 1, which is replayed. Until then the keys are
		// left alone.
		KeyFrame echoed = history.size() >= delayTicks ? history.getLast() : null;
		if (echoed != null) {
			options.keyUp.setDown(echoed.up);
			options.keyDown.setDown(echoed.down);
			options.keyLeft.setDown(echoed.left);
			options.keyRight.setDown(echoed.right);
			options.keyJump.setDown(echoed.jump);
			options.keySprint.setDown(echoed.sprint);
			options.keyShift.setDown(echoed.shift);
			player.setSprinting(echoed.sprint);
			player.setShiftKeyDown(echoed.shift);
		}

		// The real state is read after the replay has overwritten the mappings; physicalDown goes
		// to the window, so the replayed values are not recorded back.
		boolean physUp = physicalDown(options.keyUp);
		boolean physDown = physicalDown(options.keyDown);
		boolean physLeft = physicalDown(options.keyLeft);
		boolean physRight = physicalDown(options.keyRight);
		boolean physJump = physicalDown(options.keyJump);
		boolean physSprint = physicalDown(options.keySprint);
		boolean physShift = physicalDown(options.keyShift);

		history.addFirst(new KeyFrame(physUp, physDown, physLeft, physRight, physJump, physSprint, physShift));
		// Trimming also shortens the history at once when the delay drops between ticks.
		while (history.size() > delayTicks) {
			history.removeLast();
		}
	}

	/**
	 * Asks GLFW for mouse or keyboard state by the mapping's bound key, falling back to the
	 * mapping's own flag when there is no window.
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
