// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named key binding: whether its key is held, and the presses not yet consumed. */
public class KeyMapping {
	private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	private final String name;
	private final String category;
	private final InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.category = category;
		this.key = type.getOrCreate(keyCode);
		ALL.put(name, this);
	}

	/** Every key mapping made so far, by name. */
	public static Map<String, KeyMapping> all() {
		return ALL;
	}

	/** Every mapping goes up, as when a screen opens. */
	public static void releaseAll() {
		for (KeyMapping key : ALL.values())
			key.setDown(false);
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public Component getTranslatedKeyMessage() {
		return Component.translatable(key.getName());
	}

	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}

	/** A press of the key: one more click to consume. */
	public void click() {
		clickCount++;
	}

	/** True once per press not yet consumed. */
	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	public int clickCount() {
		return clickCount;
	}

}
