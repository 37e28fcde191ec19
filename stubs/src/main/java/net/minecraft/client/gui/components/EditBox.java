// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;

/** A one-line text field: its value (cut to the maximum length), hint, and a responder called on every change. */
public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private boolean editable = true;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public String getValue() {
		return value;
	}

	/** Sets the whole text (cut to the maximum length) and tells the responder. */
	public void setValue(String text) {
		this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		onValueChange(value);
	}

	private void onValueChange(String text) {
		if (responder != null)
			responder.accept(text);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength) {
			value = value.substring(0, maxLength);
			onValueChange(value);
		}
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Typed text goes at the end (the stand-in keeps no cursor), as far as the maximum length allows. */
	public void insertText(String text) {
		if (!editable)
			return;
		String next = value + text;
		if (next.length() > maxLength)
			next = next.substring(0, maxLength);
		value = next;
		onValueChange(value);
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		// The section sign § is accepted here, unlike Minecraft, which rejects it.
		if (!isActive() || !isFocused() || !editable || codePoint < ' ' || codePoint == 127)
			return false;
		insertText(Character.toString(codePoint));
		return true;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Only backspace is handled; arrows, delete and copy or paste shortcuts do nothing here,
		// unlike Minecraft.
		if (!isActive() || !isFocused())
			return false;
		// Backspace removes the last character.
		if (keyCode == 259 && editable && !value.isEmpty()) {
			value = value.substring(0, value.length() - 1);
			onValueChange(value);
			return true;
		}
		return false;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
		int textY = getY() + (height - 8) / 2;
		if (value.isEmpty() && hint != null)
			graphics.drawString(font, hint, getX() + 4, textY, 0xFF808080, false);
		else
			graphics.drawString(font, value, getX() + 4, textY, editable ? 0xFFE0E0E0 : 0xFF707070, true);
	}
}
