// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the game bus for the player's raw input (keys, mouse buttons) and for the use/attack bindings. */
public abstract class InputEvent extends Event {
	/** A key went down (GLFW_PRESS), up (GLFW_RELEASE) or repeated. */
	public static class Key extends InputEvent {
		private final int key;
		private final int scanCode;
		private final int action;
		private final int modifiers;

		public Key(int key, int scanCode, int action, int modifiers) {
			this.key = key;
			this.scanCode = scanCode;
			this.action = action;
			this.modifiers = modifiers;
		}

		public int getKey() {
			return key;
		}

		public int getScanCode() {
			return scanCode;
		}

		public int getAction() {
			return action;
		}

		public int getModifiers() {
			return modifiers;
		}
	}

	public abstract static class MouseButton extends InputEvent {
		private final int button;
		private final int action;
		private final int modifiers;

		protected MouseButton(int button, int action, int modifiers) {
			this.button = button;
			this.action = action;
			this.modifiers = modifiers;
		}

		public int getButton() {
			return button;
		}

		public int getAction() {
			return action;
		}

		public int getModifiers() {
			return modifiers;
		}

		/** Before the game handles the button; cancelling it keeps the game from acting on it. */
		public static class Pre extends MouseButton implements ICancellableEvent {
			public Pre(int button, int action, int modifiers) {
				super(button, action, modifiers);
			}
		}

		public static class Post extends MouseButton {
			public Post(int button, int action, int modifiers) {
				super(button, action, modifiers);
			}
		}
	}

	/** The attack, use or pick binding fired; cancelling it stops the game's action, setSwingHand chooses the arm swing. */
	public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
		private final int button;
		private final KeyMapping keyMapping;
		private final InteractionHand hand;
		private boolean swingHand = true;

		public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
			this.button = button;
			this.keyMapping = keyMapping;
			this.hand = hand;
		}

		public int getButton() {
			return button;
		}

		public KeyMapping getKeyMapping() {
			return keyMapping;
		}

		public InteractionHand getHand() {
			return hand;
		}

		public boolean shouldSwingHand() {
			return swingHand;
		}

		public void setSwingHand(boolean swingHand) {
			this.swingHand = swingHand;
		}

		public boolean isAttack() {
			return button == 0;
		}

		public boolean isUseItem() {
			return button == 1;
		}
	}
}
