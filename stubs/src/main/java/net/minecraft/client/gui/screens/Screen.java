// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen: init(Minecraft, width, height) builds its widgets, render draws background and widgets into the recording
 * GuiGraphics, keys, typed characters and clicks go to the focused widget or the one under the mouse.
 */
public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> children = new ArrayList<>();
	public final List<Renderable> renderables = new ArrayList<>();
	private AbstractWidget focused;
	private boolean dragging;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	/** Called when the screen is set: keeps the client and GUI size, then builds the widgets. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		clearWidgets();
		setFocused(null);
		init();
	}

	public void resize(Minecraft minecraft, int width, int height) {
		init(minecraft, width, height);
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	protected <T extends AbstractWidget> T addWidget(T widget) {
		children.add(widget);
		return widget;
	}

	protected void clearWidgets() {
		renderables.clear();
		children.clear();
	}

	/** The widgets that take input, in the order they were added. */
	public List<AbstractWidget> children() {
		return children;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(graphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : new ArrayList<>(renderables))
			renderable.render(graphics, mouseX, mouseY, partialTick);
	}

	/** In a world the game dims the view behind the screen (and blurs it when the screen asks for it). */
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (shouldBlurBackground() && minecraft.options.menuBackgroundBlurriness().get() > 0)
			graphics.recorded.add("blur " + minecraft.options.menuBackgroundBlurriness().get());
		renderTransparentBackground(graphics);
	}

	public void renderTransparentBackground(GuiGraphics graphics) {
		graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
	}

	public boolean shouldBlurBackground() {
		return true;
	}

	public boolean isPauseScreen() {
		return true;
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public AbstractWidget getFocused() {
		return focused;
	}

	public void setFocused(AbstractWidget widget) {
		if (focused != null)
			focused.setFocused(false);
		focused = widget;
		if (widget != null)
			widget.setFocused(true);
	}

	public boolean isDragging() {
		return dragging;
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	/** Escape closes the screen; other keys go to the focused widget. */
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && shouldCloseOnEsc()) {
			onClose();
			return true;
		}
		// Tab and the arrow keys never move focus here, unlike Minecraft.
		return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
	}

	public boolean charTyped(char codePoint, int modifiers) {
		return focused != null && focused.charTyped(codePoint, modifiers);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : new ArrayList<>(children)) {
			if (widget.mouseClicked(mouseX, mouseY, button)) {
				setFocused(widget);
				if (button == 0)
					setDragging(true);
				return true;
			}
		}
		return false;
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		setDragging(false);
		return focused != null && focused.mouseReleased(mouseX, mouseY, button);
	}

	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return focused != null && dragging && button == 0 && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	/**
	 * Always false, so scrolling never reaches a widget, unlike Minecraft, which passes it to the
	 * widget under the mouse.
	 */
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	/** Called when another screen (or none) replaces this one. */
	public void removed() {
	}

	public void onClose() {
		minecraft.setScreen(null);
	}
}
