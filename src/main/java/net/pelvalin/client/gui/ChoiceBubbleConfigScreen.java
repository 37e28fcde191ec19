/*
 * Edits a choice bubble block: a title, a body text and four option rows of three boxes each. init
 * lays out fourteen boxes through createBox, which fills each one from the open-config message and
 * registers it. renderBackground draws the panel, the column headings and the list of action
 * names. Save packs the current text of every box, in the same order as the message fields, into a
 * save message for the block position from the open message, then closes. Cancel only clears the
 * screen and sends nothing.
 */
package net.pelvalin.client.gui;

import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.network.ChoiceBubbleOpenConfigMessage;
import net.pelvalin.network.ChoiceBubbleSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class ChoiceBubbleConfigScreen extends Screen {
	/**
	 * Open-config message from the server; it supplies the block position used by the save and the
	 * starting text of every box.
	 */
	private final ChoiceBubbleOpenConfigMessage data;
	private EditBox titleBox;
	private EditBox textBox;
	/**
	 * In each row the three boxes sit under the Label, Action and Value headings, in that order,
	 * and take their length limits from the matching block entity constants.
	 */
	private EditBox l0Box;
	private EditBox a0Box;
	private EditBox v0Box;
	private EditBox l1Box;
	private EditBox a1Box;
	private EditBox v1Box;
	private EditBox l2Box;
	private EditBox a2Box;
	private EditBox v2Box;
	private EditBox l3Box;
	private EditBox a3Box;
	private EditBox v3Box;

	private int left;
	private int top;
	private final int panelW = 440;
	private final int panelH = 280;

	public ChoiceBubbleConfigScreen(ChoiceBubbleOpenConfigMessage message) {
		super(Component.literal("Choice Bubble Config"));
		this.data = message;
	}

	@Override
	protected void init() {
		super.init();
		left = (this.width - panelW) / 2;
		// The top edge is clamped to 8 so a short window still shows the heading; the horizontal
		// position is only centred.
		top = Math.max(8, (this.height - panelH) / 2);

		titleBox = createBox(left + 14, top + 26, panelW - 28, ChoiceBubbleBlockEntity.MAX_TITLE_LENGTH, data.title());
		textBox = createBox(left + 14, top + 56, panelW - 28, ChoiceBubbleBlockEntity.MAX_TEXT_LENGTH, data.text());

		// Option rows start at top + 96 and are 24 pixels apart (96, 120, 144, 168), leaving 6
		// pixels between the 18-pixel boxes. Columns start at 14, 138 and 234, and the value
		// column ends at 426, keeping a 14-pixel margin on both sides of the 440-wide panel.
		int y = top + 96;
		l0Box = createBox(left + 14, y, 120, ChoiceBubbleBlockEntity.MAX_BUTTON_LABEL_LENGTH, data.l0());
		a0Box = createBox(left + 138, y, 92, ChoiceBubbleBlockEntity.MAX_ACTION_LENGTH, data.a0());
		v0Box = createBox(left + 234, y, 192, ChoiceBubbleBlockEntity.MAX_VALUE_LENGTH, data.v0());

		y += 24;
		l1Box = createBox(left + 14, y, 120, ChoiceBubbleBlockEntity.MAX_BUTTON_LABEL_LENGTH, data.l1());
		a1Box = createBox(left + 138, y, 92, ChoiceBubbleBlockEntity.MAX_ACTION_LENGTH, data.a1());
		v1Box = createBox(left + 234, y, 192, ChoiceBubbleBlockEntity.MAX_VALUE_LENGTH, data.v1());

		y += 24;
		l2Box = createBox(left + 14, y, 120, ChoiceBubbleBlockEntity.MAX_BUTTON_LABEL_LENGTH, data.l2());
		a2Box = createBox(left + 138, y, 92, ChoiceBubbleBlockEntity.MAX_ACTION_LENGTH, data.a2());
		v2Box = createBox(left + 234, y, 192, ChoiceBubbleBlockEntity.MAX_VALUE_LENGTH, data.v2());

		y += 24;
		l3Box = createBox(left + 14, y, 120, ChoiceBubbleBlockEntity.MAX_BUTTON_LABEL_LENGTH, data.l3());
		a3Box = createBox(left + 138, y, 92, ChoiceBubbleBlockEntity.MAX_ACTION_LENGTH, data.a3());
		v3Box = createBox(left + 234, y, 192, ChoiceBubbleBlockEntity.MAX_VALUE_LENGTH, data.v3());

		this.addRenderableWidget(Button.builder(Component.literal("Save"), button -> saveAndClose())
			.bounds(left + 14, top + panelH - 30, 80, 20)
			.build());
		this.addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> onClose())
			.bounds(left + 100, top + panelH - 30, 80, 20)
			.build());
	}

	/**
	 * Builds one box 18 pixels high with the given limit and text, turning a null field from the
	 * message into an empty string. It adds the box to the screen so it receives input and is
	 * drawn. The box label is empty because the headings are drawn separately in renderBackground.
	 */
	private EditBox createBox(int x, int y, int width, int maxLen, String value) {
		EditBox box = new EditBox(this.font, x, y, width, 18, Component.literal(""));
		box.setMaxLength(maxLen);
		box.setValue(value == null ? "" : value);
		this.addRenderableWidget(box);
		return box;
	}

	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.fill(left, top, left + panelW, top + panelH, 0xE0101018);
		guiGraphics.fill(left, top, left + panelW, top + 2, 0xFF7BD7FF);
		guiGraphics.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFF7BD7FF);
		guiGraphics.drawString(this.font, "Choice Bubble Config", left + 12, top + 10, 0xFF7BD7FF, false);

		guiGraphics.drawString(this.font, "Title", left + 14, top + 18, 0xFFFFFFFF, false);
		guiGraphics.drawString(this.font, "Body text (use \\n and & colors)", left + 14, top + 48, 0xFFFFFFFF, false);
		// These headings sit at top + 86, ten pixels above the first option row, at the same x as
		// the three box columns.
		guiGraphics.drawString(this.font, "Label", left + 14, top + 86, 0xFFB3C5D6, false);
		guiGraphics.drawString(this.font, "Action", left + 138, top + 86, 0xFFB3C5D6, false);
		guiGraphics.drawString(this.font, "Value", left + 234, top + 86, 0xFFB3C5D6, false);

		// The action names and the teleport format are only hints; the screen sends whatever is
		// typed without checking it.
		guiGraphics.drawString(this.font, "Actions: message | coins | command | teleport | close", left + 14, top + panelH - 48, 0xFFB3C5D6, false);
		guiGraphics.drawString(this.font, "Teleport format: x y z", left + 14, top + panelH - 38, 0xFF9AA9B7, false);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);

		titleBox.render(guiGraphics, mouseX, mouseY, partialTick);
		textBox.render(guiGraphics, mouseX, mouseY, partialTick);
		l0Box.render(guiGraphics, mouseX, mouseY, partialTick);
		a0Box.render(guiGraphics, mouseX, mouseY, partialTick);
		v0Box.render(guiGraphics, mouseX, mouseY, partialTick);
		l1Box.render(guiGraphics, mouseX, mouseY, partialTick);
		a1Box.render(guiGraphics, mouseX, mouseY, partialTick);
		v1Box.render(guiGraphics, mouseX, mouseY, partialTick);
		l2Box.render(guiGraphics, mouseX, mouseY, partialTick);
		a2Box.render(guiGraphics, mouseX, mouseY, partialTick);
		v2Box.render(guiGraphics, mouseX, mouseY, partialTick);
		l3Box.render(guiGraphics, mouseX, mouseY, partialTick);
		a3Box.render(guiGraphics, mouseX, mouseY, partialTick);
		v3Box.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	private void saveAndClose() {
		// Sends all fourteen strings exactly as typed, limited only by each box's maximum length;
		// empty rows go out as empty strings.
		PacketDistributor.sendToServer(
			new ChoiceBubbleSaveMessage(
				data.x(), data.y(), data.z(),
				titleBox.getValue(), textBox.getValue(),
				l0Box.getValue(), a0Box.getValue(), v0Box.getValue(),
				l1Box.getValue(), a1Box.getValue(), v1Box.getValue(),
				l2Box.getValue(), a2Box.getValue(), v2Box.getValue(),
				l3Box.getValue(), a3Box.getValue(), v3Box.getValue()
			)
		);
		onClose();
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
}
