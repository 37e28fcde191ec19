// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the game bus for the player's raw input (keys, mouse buttons) and for the use/attack bindings. */
public abstract class InputEvent extends Event {
	/** A key (GLFW key code) went down (GLFW_PRESS) or up (GLFW_RELEASE). */
	public static class Key extends InputEvent {
		private final int key;
		private final int action;

		public Key(int key, int action) {
			this.key = key;
			this.action = action;
		}

		public int getKey() {
			return key;
		}

		public int getAction() {
			return action;
		}
	}

	public abstract static class MouseButton extends InputEvent {
		private final int button;
		private final int action;

		protected MouseButton(int button, int action) {
			this.button = button;
			this.action = action;
		}

		public int getButton() {
			return button;
		}

		public int getAction() {
			return action;
		}

		/** Before the game handles the button; cancelling it keeps the game from acting on it. */
		public static class Pre extends MouseButton implements ICancellableEvent {
			public Pre(int button, int action) {
				super(button, action);
			}
		}

		public static class Post extends MouseButton {
			public Post(int button, int action) {
				super(button, action);
			}
		}
	}

	/** The attack or use binding fired; cancelling it stops the game's action (the stand-in has no arm swing to choose). */
	public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
		private final KeyMapping keyMapping;
		private final InteractionHand hand;

		public InteractionKeyMappingTriggered(KeyMapping keyMapping, InteractionHand hand) {
			this.keyMapping = keyMapping;
			this.hand = hand;
		}

		public KeyMapping getKeyMapping() {
			return keyMapping;
		}

		public InteractionHand getHand() {
			return hand;
		}

		public void setSwingHand(boolean swingHand) {
		}
	}
}
