// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A screen over a menu: an image of imageWidth x imageHeight centred on the GUI, its background, and labels drawn relative to it. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected final Inventory playerInventory;
	protected final Component playerInventoryTitle;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelX = 8;
	protected int inventoryLabelY;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventory = playerInventory;
		this.playerInventoryTitle = net.minecraft.network.chat.Component.translatable("container.inventory");
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	/** Background (renderBg), widgets, then the slots and labels translated to the image's corner. */
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The hovered-slot highlight and the carried item are not drawn here, unlike Minecraft.
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.pose().pushPose();
		graphics.pose().translate((float) leftPos, (float) topPos, 0.0F);
		for (Slot slot : menu.slots)
			if (slot.isActive())
				renderSlot(graphics, slot);
		renderLabels(graphics, mouseX, mouseY);
		graphics.pose().popPose();
	}

	protected void renderSlot(GuiGraphics graphics, Slot slot) {
		graphics.renderItem(slot.getItem(), slot.x, slot.y);
		graphics.renderItemDecorations(font, slot.getItem(), slot.x, slot.y);
	}

	/** The slot under the mouse, if any. */
	protected Slot getSlotAt(double mouseX, double mouseY) {
		for (Slot slot : menu.slots)
			if (slot.isActive() && mouseX >= leftPos + slot.x - 1 && mouseX < leftPos + slot.x + 17 && mouseY >= topPos + slot.y - 1 && mouseY < topPos + slot.y + 17)
				return slot;
		return null;
	}

	@Override
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(graphics, mouseX, mouseY, partialTick);
		renderBg(graphics, partialTick, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
		graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
	}

	/** The name of the item in the slot under the mouse. */
	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
		Slot slot = getSlotAt(mouseX, mouseY);
		if (slot != null && slot.hasItem())
			graphics.renderTooltip(font, slot.getItem().getHoverName(), mouseX, mouseY);
	}

	/** Escape and the inventory key (E) close the menu. */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Hotbar number keys never move items here, unlike Minecraft.
		if (super.keyPressed(keyCode, scanCode, modifiers))
			return true;
		if (keyCode == minecraft.options.keyInventory.getKey().getValue()) {
			onClose();
			return true;
		}
		return false;
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/** The client's menu is told it was removed when the screen goes. */
	@Override
	public void removed() {
		if (minecraft.player != null)
			menu.removed(minecraft.player);
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
