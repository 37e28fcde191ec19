// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A box with a label; pressing it flips the state and calls the change listener. */
public class Checkbox extends AbstractWidget {
	private static final int BOX_SIZE = 17;
	private final Font font;
	private final OnValueChange onValueChange;
	private boolean selected;

	Checkbox(int x, int y, Component message, Font font, boolean selected, OnValueChange onValueChange) {
		super(x, y, BOX_SIZE + 4 + font.width(message), BOX_SIZE, message);
		this.font = font;
		this.selected = selected;
		this.onValueChange = onValueChange;
	}

	public static Builder builder(Component message, Font font) {
		return new Builder(message, font);
	}

	public boolean selected() {
		return selected;
	}

	/**
	 * Keys never toggle it here; in the game Enter and space press a focused checkbox.
	 */
	public void onPress() {
		selected = !selected;
		onValueChange.onValueChange(this, selected);
	}

	@Override
	public void onClick(double mouseX, double mouseY) {
		onPress();
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(getX(), getY(), getX() + BOX_SIZE, getY() + BOX_SIZE, selected ? 0xFF40A040 : 0xFF404040);
		// The [x] or [ ] prefix stands in for the game's check sprite and is not part of the label
		// there.
		graphics.drawString(font, (selected ? "[x] " : "[ ] ") + getMessage().getString(), getX() + BOX_SIZE + 4, getY() + (BOX_SIZE - 8) / 2, 0xFFE0E0E0, false);
	}

	public interface OnValueChange {
		OnValueChange NOP = (checkbox, value) -> {
		};

		void onValueChange(Checkbox checkbox, boolean value);
	}

	public static class Builder {
		private final Component message;
		private final Font font;
		private int x;
		private int y;
		private boolean selected;
		private OnValueChange onValueChange = OnValueChange.NOP;

		Builder(Component message, Font font) {
			this.message = message;
			this.font = font;
		}

		public Builder pos(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public Builder selected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder onValueChange(OnValueChange onValueChange) {
			this.onValueChange = onValueChange;
			return this;
		}

		public Checkbox build() {
			return new Checkbox(x, y, message, font, selected, onValueChange);
		}
	}
}
