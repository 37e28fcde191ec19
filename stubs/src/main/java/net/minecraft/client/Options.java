// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/** The player's options: the vanilla key bindings, camera view, field of view, hidden GUI and menu blur. */
public class Options {
	/**
	 * Values start at the defaults and nothing is read from options.txt, unlike Minecraft, which
	 * loads saved options when constructed.
	 */
	private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>(5);
	private final OptionInstance<Integer> fov = new OptionInstance<>(70);
	public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
	public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
	public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
	public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
	public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
	public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
	public final KeyMapping keySprint = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
	public final KeyMapping keyAttack = new KeyMapping("key.attack", com.mojang.blaze3d.platform.InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT,
			"key.categories.gameplay");
	public final KeyMapping keyUse = new KeyMapping("key.use", com.mojang.blaze3d.platform.InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT,
			"key.categories.gameplay");
	public boolean hideGui;
	private CameraType cameraType = CameraType.FIRST_PERSON;

	public OptionInstance<Integer> menuBackgroundBlurriness() {
		return menuBackgroundBlurriness;
	}

	public OptionInstance<Integer> fov() {
		return fov;
	}

	public CameraType getCameraType() {
		return cameraType;
	}

	public void setCameraType(CameraType cameraType) {
		this.cameraType = cameraType;
	}
}
