// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** Keys by GLFW code. No window is opened: the keys held down are those the host's input pressed (see setHeld). */
public final class InputConstants {
	private static final Set<Integer> held = new HashSet<>();

	private InputConstants() {
	}

	/**
	 * Ignores window and reads setHeld's set, where Minecraft asks GLFW for that window.
	 */
	public static boolean isKeyDown(long window, int keyCode) {
		return held.contains(keyCode);
	}

	private static final Set<Integer> heldButtons = new HashSet<>();

	public static boolean isMouseButtonDown(int button) {
		return heldButtons.contains(button);
	}

	/** The host's input: a mouse button goes down or up. */
	public static void setMouseHeld(int button, boolean down) {
		if (down)
			heldButtons.add(button);
		else
			heldButtons.remove(button);
	}

	/** The host's input: a key goes down or up. */
	public static void setHeld(int keyCode, boolean down) {
		if (down)
			held.add(keyCode);
		else
			held.remove(keyCode);
	}

	public enum Type {
		KEYSYM, SCANCODE, MOUSE;

		public Key getOrCreate(int value) {
			return new Key(this, value);
		}
	}

	public record Key(Type type, int value) {
		public Type getType() {
			return type;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return (type == Type.MOUSE ? "key.mouse." : "key.keyboard.") + value;
		}
	}
}
