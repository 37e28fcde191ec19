/*
 * Shows a choice bubble to a player. From the dialog message it builds one button for each option
 * with a non-blank label and lays them out two per row at the bottom of a panel placed near the
 * bottom of the screen. Above the buttons it draws the title, a prompt and the wrapped body text.
 * Clicking an option sends the option's slot index and the block position to the server, then
 * closes; Close or Escape closes without sending anything.
 */
package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.network.ChoiceBubbleActionMessage;
import net.pelvalin.network.ChoiceBubbleOpenDialogMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

public class ChoiceBubbleDialogScreen extends Screen {
	private final ChoiceBubbleOpenDialogMessage data;
	private int left;
	private int top;
	private final int panelW = 420;
	/**
	 * Not final because init recomputes it from the number of buttons before anything is drawn.
	 */
	private int panelH = 170;

	public ChoiceBubbleDialogScreen(ChoiceBubbleOpenDialogMessage message) {
		super(Component.literal("Choice Bubble"));
		this.data = message;
	}

	@Override
	protected void init() {
		super.init();
		List<ButtonSpec> buttons = new ArrayList<>();
		addButtonSpec(buttons, 0, data.b0());
		addButtonSpec(buttons, 1, data.b1());
		addButtonSpec(buttons, 2, data.b2());
		addButtonSpec(buttons, 3, data.b3());

		// Two buttons per row, rounded up, with at least one row. Three options give 2 rows and a
		// panel 110 + 48 = 158 high; no options still reserve one row, giving 134.
		int rows = Math.max(1, (buttons.size() + 1) / 2);
		panelH = 110 + rows * 24;
		left = (this.width - panelW) / 2;
		// The panel sits 16 pixels above the bottom of the screen rather than in the centre, but
		// never higher up than y = 8.
		top = Math.max(8, this.height - panelH - 16);

		int buttonW = 188;
		int buttonH = 20;
		int gap = 10;
		int columns = 2;
		for (int i = 0; i < buttons.size(); i++) {
			final ButtonSpec spec = buttons.get(i);
			int row = i / columns;
			int col = i % columns;
			int x = left + 16 + col * (buttonW + gap);
			// Rows stack upward from the panel's bottom edge. With 2 rows, the first row sits 64
			// pixels and the second 40 pixels above top + panelH.
			int y = top + panelH - (rows * (buttonH + 4) + 16) + row * (buttonH + 4);

			this.addRenderableWidget(Button.builder(Component.literal(spec.label), button -> {
				// spec.index is the option's slot in the message, not its place on screen. With b0
				// blank and b1 set, the first button still sends 1.
				PacketDistributor.sendToServer(new ChoiceBubbleActionMessage(data.x(), data.y(), data.z(), spec.index));
				onClose();
			}).bounds(x, y, buttonW, buttonH).build());
		}

		this.addRenderableWidget(Button.builder(Component.literal("Close"), button -> onClose())
			.bounds(left + panelW - 74, top + 6, 60, 18)
			.build());
	}

	private static void addButtonSpec(List<ButtonSpec> out, int index, String label) {
		// A null or blank label produces no button, so that slot cannot be chosen.
		if (label == null || label.isBlank()) return;
		out.add(new ButtonSpec(index, label));
	}

	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.fill(left, top, left + panelW, top + panelH, 0xCC101018);
		guiGraphics.fill(left, top, left + panelW, top + 2, 0xFFFFDD44);
		guiGraphics.fill(left + 8, top + 32, left + panelW - 8, top + panelH - 54, 0x661E2A36);

		guiGraphics.drawString(this.font, data.title(), left + 10, top + 6, 0xFFFFDD44, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.choice_bubble.choose_option"), left + 12, top + 20, 0xFFB3C5D6, false);

		// The body is wrapped to the panel width minus 28 pixels, and at most 8 lines are drawn,
		// 10 pixels apart; any further lines are not shown.
		List<FormattedCharSequence> lines = this.font.split(Component.literal(data.text()), panelW - 28);
		int y = top + 34;
		int maxLines = 8;
		for (int i = 0; i < lines.size() && i < maxLines; i++) {
			guiGraphics.drawString(this.font, lines.get(i), left + 12, y, 0xFFFFFFFF, false);
			y += 10;
		}
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256) { // ESC
			onClose();
			return true;
		}
		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public void onClose() {
		Minecraft.getInstance().setScreen(null);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	public boolean shouldBlurBackground() {
		return false;
	}

	private record ButtonSpec(int index, String label) {
	}
}
