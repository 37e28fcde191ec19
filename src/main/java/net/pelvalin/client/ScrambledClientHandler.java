package net.pelvalin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Remaps which physical key runs each action so WASD / clicks match the Scrambled effect's tiers.
 */
@EventBusSubscriber(Dist.CLIENT)
public class ScrambledClientHandler {
	/** True while the effect remaps keys, so they are given back once when it ends. */
	private static boolean remapped;

	/**
	 * Scrambled tier is the amplifier plus one, clamped to 1..255; a player without the effect, or
	 * no player at all, reads as 0, so every tier check below is off.
	 */
	public static int getLevel(LocalPlayer player) {
		if (player == null) {
			return 0;
		}
		MobEffectInstance inst = player.getEffect(BlockEffectModMobEffects.SCRAMBLED);
		if (inst == null) {
			return 0;
		}
		return Mth.clamp(inst.getAmplifier() + 1, 1, 255);
	}

	public static boolean shouldInvertView() {
		// Level 3 and above turns the view upside down.
		return getLevel(Minecraft.getInstance().player) >= 3;
	}

	public static boolean shouldSwapMouse() {
		// Level 4 and above swaps the mouse buttons; the swap itself happens in onInteractionKey.
		return getLevel(Minecraft.getInstance().player) >= 4;
	}

	/**
	 * Rebuilds logical movement (and, at level 4+, attack / use) from the physical key and
	 * mouse state.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onClientTickPre(ClientTickEvent.Pre event) {
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
		LocalPlayer player = mc.player;
		// Skipped while a screen is open, so typing in chat or menus is never rewritten.
		if (player == null || mc.screen != null) {
			return;
		}
		int level = getLevel(player);
		Options options = mc.options;
		if (level <= 0) {
			if (remapped) {
				remapped = false;
				for (KeyMapping key : new KeyMapping[]{options.keyUp, options.keyDown, options.keyLeft, options.keyRight, options.keyAttack, options.keyUse})
					key.setDown(physicalDown(key));
			}
			return;
		}
		remapped = true;
		// Runs at HIGHEST priority so the rewritten isDown values are in place before other tick
		// listeners read movement.
		remapMovement(options, level);
		if (level >= 4) {
			boolean physLeft = physicalMouseDown(GLFW.GLFW_MOUSE_BUTTON_LEFT);
			boolean physRight = physicalMouseDown(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
			// Buttons are read straight from GLFW, not from the bindings. Each binding stays held by
			// its own button, because onInteractionKey already swaps what a held binding does.
			options.keyAttack.setDown(physLeft);
			options.keyUse.setDown(physRight);
		}
	}

	/**
	 * At level 4+ the attack binding uses the held item, and the use binding attacks the
	 * targeted entity or starts breaking the targeted block.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
		LocalPlayer player = mc.player;
		// mc.gameMode must exist because both swapped branches call into it.
		if (player == null || mc.gameMode == null || getLevel(player) < 4) {
			return;
		}
		if (event.getKeyMapping() == mc.options.keyAttack) {
			event.setCanceled(true);
			// Cancelling stops the vanilla action; swing is turned off so the cancelled action
			// does not also play the arm swing.
			event.setSwingHand(false);
			mc.gameMode.useItem(player, InteractionHand.MAIN_HAND);
		} else if (event.getKeyMapping() == mc.options.keyUse && event.getHand() == InteractionHand.MAIN_HAND) {
			event.setCanceled(true);
			event.setSwingHand(false);
			HitResult hit = mc.hitResult;
			if (hit instanceof EntityHitResult entityHit && entityHit.getEntity() != null) {
				mc.gameMode.attack(player, entityHit.getEntity());
			} else if (hit instanceof BlockHitResult blockHit) {
				mc.gameMode.startDestroyBlock(blockHit.getBlockPos(), blockHit.getDirection());
			}
		}
	}

	/**
	 * Rebuilds {@link Options#keyUp} / keyDown / keyLeft / keyRight {@code isDown} from physical
	 * state. Level 1+ swaps forward/back, level 2+ also swaps left/right, and level 5 instead
	 * rotates all four directions at once.
	 */
	private static void remapMovement(Options options, int level) {
		boolean physUp = physicalDown(options.keyUp);
		boolean physDown = physicalDown(options.keyDown);
		boolean physLeft = physicalDown(options.keyLeft);
		boolean physRight = physicalDown(options.keyRight);
		boolean logicalUp;
		boolean logicalLeft;
		boolean logicalDown;
		boolean logicalRight;
		// Level 5 replaces the level 1 and 2 swaps with a rotation, so its checks must come before
		// theirs.
		if (level >= 5) {
			// W → right, A → forward, S → left, D → back
			logicalUp = physLeft;
			logicalLeft = physDown;
			logicalDown = physRight;
			logicalRight = physUp;
		} else {
			// Always true here, because the caller returns early when the level is 0 or below; the
			// else branch is never reached.
			if (level >= 1) {
				logicalUp = physDown;
				logicalDown = physUp;
			} else {
				logicalUp = physUp;
				logicalDown = physDown;
			}
			if (level >= 2) {
				logicalLeft = physRight;
				logicalRight = physLeft;
			} else {
				logicalLeft = physLeft;
				logicalRight = physRight;
			}
		}
		// All four keys are always written back, even when nothing changed, so no stale value from
		// an earlier remap stays.
		options.keyUp.setDown(logicalUp);
		options.keyDown.setDown(logicalDown);
		options.keyLeft.setDown(logicalLeft);
		options.keyRight.setDown(logicalRight);
	}

	private static boolean physicalDown(KeyMapping mapping) {
		Minecraft mc = Minecraft.getInstance();
		// Without a window GLFW cannot be queried, so the binding's own isDown value is used
		// instead.
		if (mc.getWindow() == null) {
			return mapping.isDown();
		}
		long window = mc.getWindow().getWindow();
		InputConstants.Key key = mapping.getKey();
		// A movement key bound to a mouse button needs the mouse query; keyboard and scancode keys
		// use isKeyDown.
		if (key.getType() == InputConstants.Type.MOUSE) {
			return GLFW.glfwGetMouseButton(window, key.getValue()) == GLFW.GLFW_PRESS;
		}
		return InputConstants.isKeyDown(window, key.getValue());
	}

	private static boolean physicalMouseDown(int glfwButton) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.getWindow() == null) {
			return false;
		}
		return GLFW.glfwGetMouseButton(mc.getWindow().getWindow(), glfwButton) == GLFW.GLFW_PRESS;
	}
}
