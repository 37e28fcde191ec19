// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a message; it is drawn into the recording GuiGraphics and takes clicks and keys. */
public abstract class AbstractWidget implements Renderable {
	private int x;
	private int y;
	protected int width;
	protected int height;
	private Component message;
	public boolean visible = true;
	public boolean active = true;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isActive() {
		return visible && active;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (visible)
			renderWidget(graphics, mouseX, mouseY, partialTick);
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	public boolean isMouseOver(double mouseX, double mouseY) {
		// The game also requires active here; this stub checks only visible.
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!isActive() || button != 0 || !isMouseOver(mouseX, mouseY))
			return false;
		// The game plays a click sound first; this stub does not.
		onClick(mouseX, mouseY);
		return true;
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		// Always false here; in the game a left release calls onRelease and returns true.
		return false;
	}

	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (!isActive() || button != 0)
			return false;
		onDrag(mouseX, mouseY, dragX, dragY);
		return true;
	}

	public void onClick(double mouseX, double mouseY) {
	}

	protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	public boolean charTyped(char codePoint, int modifiers) {
		return false;
	}
}
