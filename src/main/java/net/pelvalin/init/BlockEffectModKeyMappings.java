/*
 * Defines the mod's client key bindings and turns key presses into actions. Each binding overrides
 * setDown to catch the moment its key goes from up to down. On that press it either sends a
 * message to the server (sometimes also calling that message's pressAction for the local player)
 * or opens a screen. registerKeyMappings hands the bindings to the game. A client tick listener
 * drains queued clicks while no screen is open and keeps sending jetpack activation while jump or
 * the jetpack key is held.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.PerkScreen;
import net.pelvalin.network.ActivePerkUseMessage;
import net.pelvalin.network.AnchorJumpMessage;
import net.pelvalin.network.JetpackActivateMessage;
import net.pelvalin.network.JetpackToggleHoverMessage;
import net.pelvalin.network.QuestJournalRequestMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class BlockEffectModKeyMappings {
	/**
	 * The default key is space, so this binding fires on the same key as vanilla jump unless
	 * rebound. On a press it sends the message to the server and also calls pressAction for the
	 * local player, so both sides run the action.
	 */
	public static final KeyMapping ANCHOR_JUMP = new KeyMapping("key.block_effect.anchor_jump", GLFW.GLFW_KEY_SPACE, "key.categories.blockeffect") {
		// Holds the state from the previous setDown call, so the binding fires once per press.
		// Without it, repeated setDown(true) calls from a held key would send again.
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			// Fires only on an up-to-down change. For example, the calls true, true, false, true
			// produce two sends.
			if (isDownOld != isDown && isDown) {
				int keyIDs = 0;
				PacketDistributor.sendToServer(new AnchorJumpMessage(keyIDs, 0));
				// Key ID 0 and the second argument 0 match the values put in the message sent
				// above.
				AnchorJumpMessage.pressAction(Minecraft.getInstance().player, keyIDs, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping JETPACK_ACTIVATE = new KeyMapping("key.block_effect.jetpack_activate", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.blockeffect") {
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				int keyIDs = 0;
				// The same edge-triggered send happens here, separate from the per-tick sends in
				// onClientTick.
				PacketDistributor.sendToServer(new JetpackActivateMessage(keyIDs, 0));
				JetpackActivateMessage.pressAction(Minecraft.getInstance().player, keyIDs, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping JETPACK_TOGGLE_HOVER = new KeyMapping("key.block_effect.jetpack_toggle_hover", GLFW.GLFW_KEY_H, "key.categories.blockeffect") {
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				int keyIDs = 0;
				PacketDistributor.sendToServer(new JetpackToggleHoverMessage(keyIDs, 0));
				JetpackToggleHoverMessage.pressAction(Minecraft.getInstance().player, keyIDs, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping QUEST_JOURNAL = new KeyMapping("key.block_effect.quest_journal", GLFW.GLFW_KEY_J, "key.categories.blockeffect") {
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				// Only asks the server for the journal; nothing runs on the client here.
				PacketDistributor.sendToServer(new QuestJournalRequestMessage());
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping PERK_SCREEN = new KeyMapping("key.block_effect.perk_screen", GLFW.GLFW_KEY_P, "key.categories.blockeffect") {
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				Minecraft mc = Minecraft.getInstance();
				// Without a player (for example, on the title screen), the press is ignored and no
				// screen opens.
				if (mc.player != null) {
					mc.setScreen(new PerkScreen());
				}
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping PERK_DASH = perkActionKey("key.block_effect.perk_dash", GLFW.GLFW_KEY_R, "dash");
	public static final KeyMapping PERK_NO_GRAVITY = perkActionKey("key.block_effect.perk_no_gravity", GLFW.GLFW_KEY_G, "no_gravity");
	public static final KeyMapping PERK_TELEPORT = perkActionKey("key.block_effect.perk_teleport", GLFW.GLFW_KEY_V, "teleport");
	public static final KeyMapping PERK_VERTICAL_DASH = perkActionKey("key.block_effect.perk_vertical_dash", GLFW.GLFW_KEY_F, "vertical_dash");
	public static final KeyMapping PERK_NINJA_JUMP = perkActionKey("key.block_effect.perk_ninja_jump", GLFW.GLFW_KEY_C, "ninja_jump");
	public static final KeyMapping PERK_SLIDE = perkActionKey("key.block_effect.perk_slide", GLFW.GLFW_KEY_X, "slide");
	public static final KeyMapping PERK_INVERTED_GRAVITY = perkActionKey("key.block_effect.perk_inverted_gravity", GLFW.GLFW_KEY_Z, "inverted_gravity");
	public static final KeyMapping PERK_CANCEL_INVERTED_GRAVITY = perkActionKey("key.block_effect.perk_cancel_inverted_gravity", GLFW.GLFW_KEY_B, "cancel_inverted_gravity");

	/**
	 * Builds an edge-triggered binding that sends ActivePerkUseMessage carrying the action string.
	 * Each call returns a new instance with its own isDownOld, so perk keys never share press
	 * state.
	 */
	private static KeyMapping perkActionKey(String id, int glfwKey, String action) {
		return new KeyMapping(id, glfwKey, "key.categories.blockeffect") {
			private boolean isDownOld = false;

			@Override
			public void setDown(boolean isDown) {
				super.setDown(isDown);
				if (isDownOld != isDown && isDown) {
					PacketDistributor.sendToServer(new ActivePerkUseMessage(action));
				}
				isDownOld = isDown;
			}
		};
	}

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(ANCHOR_JUMP);
		event.register(JETPACK_ACTIVATE);
		event.register(JETPACK_TOGGLE_HOVER);
		event.register(QUEST_JOURNAL);
		event.register(PERK_SCREEN);
		event.register(PERK_DASH);
		event.register(PERK_NO_GRAVITY);
		event.register(PERK_TELEPORT);
		event.register(PERK_VERTICAL_DASH);
		event.register(PERK_NINJA_JUMP);
		event.register(PERK_SLIDE);
		event.register(PERK_INVERTED_GRAVITY);
		event.register(PERK_CANCEL_INVERTED_GRAVITY);
	}

	@EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(ClientTickEvent.Post event) {
			Minecraft mc = Minecraft.getInstance();
			// Actions already fire in setDown, so consumeClick only drains the queued click counts
			// so they do not pile up. While a screen is open, clicks stay queued.
			if (mc.screen == null) {
				ANCHOR_JUMP.consumeClick();
				JETPACK_ACTIVATE.consumeClick();
				JETPACK_TOGGLE_HOVER.consumeClick();
				QUEST_JOURNAL.consumeClick();
				PERK_SCREEN.consumeClick();
				PERK_DASH.consumeClick();
				PERK_NO_GRAVITY.consumeClick();
				PERK_TELEPORT.consumeClick();
				PERK_VERTICAL_DASH.consumeClick();
				PERK_NINJA_JUMP.consumeClick();
				PERK_SLIDE.consumeClick();
				PERK_INVERTED_GRAVITY.consumeClick();
				PERK_CANCEL_INVERTED_GRAVITY.consumeClick();
				// Keep the jetpack firing every tick while jump or the jetpack key is held
				if (mc.player != null && (mc.options.keyJump.isDown() || JETPACK_ACTIVATE.isDown())) {
					// This repeats every client tick the condition holds. On the tick a
					// jetpack-key press begins, the server can receive this message as well as the
					// one sent from setDown.
					PacketDistributor.sendToServer(new JetpackActivateMessage(0, 0));
				}
			}
		}
	}
}
