/*
 * A client-side panel for editing one hologram's text, XYZ offset, fixed yaw and facing mode,
 * filled from the values in the open message it is built with. init centres the panel and creates
 * the widgets, and renderBackground draws the panel and its labels beneath them. Save parses the
 * number boxes, using the open message's value for any box that fails to parse. It then sends one
 * save message addressed to the open message's block position and closes. Cancel closes without
 * sending.
 */
package net.pelvalin.client.gui;

import java.util.Locale;

import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.network.HologramOpenMessage;
import net.pelvalin.network.HologramSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class HologramConfigScreen extends Screen {
	/**
	 * The open message's values fill the widgets and serve as save fallbacks, and its x/y/z
	 * address the save message.
	 */
	private final HologramOpenMessage data;
	private EditBox textBox;
	private EditBox xBox;
	private EditBox yBox;
	private EditBox zBox;
	private EditBox yawBox;
	private Button faceModeButton;
	/**
	 * Local copy that the button flips; it reaches the server only through Save, so Cancel
	 * discards any toggling.
	 */
	private boolean facePlayer;
	private int left;
	private int top;
	/**
	 * Widgets are placed relative to these sizes: the text box and face button span panelW - 28,
	 * and Save/Cancel sit at panelH - 30.
	 */
	private final int panelW = 340;
	private final int panelH = 206;

	public HologramConfigScreen(HologramOpenMessage data) {
		super(Component.literal("Hologram Config"));
		this.data = data;
		this.facePlayer = data.facePlayer();
	}

	@Override
	protected void init() {
		super.init();
		this.left = (this.width - panelW) / 2;
		// Clamped so the header stays on screen in short windows: a height of 180 gives (180 -
		// 206) / 2 = -13, which becomes 8.
		this.top = Math.max(8, (this.height - panelH) / 2);

		this.textBox = new EditBox(this.font, left + 14, top + 30, panelW - 28, 18, Component.literal("Text"));
		// The box refuses input beyond the block entity's text limit.
		this.textBox.setMaxLength(HologramBlockEntity.MAX_TEXT_LENGTH);
		this.textBox.setValue(data.text());
		this.textBox.setHint(Component.literal("Hologram text"));
		this.addRenderableWidget(this.textBox);

		// The boxes are 80 px apart and 72 px wide, leaving 8 px gaps; the X/Y/Z/Yaw labels in
		// renderBackground use the same x positions.
		this.xBox = createNumberBox(left + 14, top + 66, data.offsetX());
		this.yBox = createNumberBox(left + 94, top + 66, data.offsetY());
		this.zBox = createNumberBox(left + 174, top + 66, data.offsetZ());
		this.yawBox = createNumberBox(left + 254, top + 66, data.fixedYaw());

		this.faceModeButton = Button.builder(getFaceModeText(), b -> {
			// The flag is flipped before relabelling, so the button shows the new mode.
			this.facePlayer = !this.facePlayer;
			b.setMessage(this.getFaceModeText());
		}).bounds(left + 14, top + 98, panelW - 28, 20).build();
		this.addRenderableWidget(this.faceModeButton);

		this.addRenderableWidget(Button.builder(Component.literal("Save"), b -> saveAndClose())
				.bounds(left + 14, top + panelH - 30, 80, 20)
				.build());
		this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
				.bounds(left + 100, top + panelH - 30, 80, 20)
				.build());
	}

	private EditBox createNumberBox(int x, int y, double value) {
		EditBox box = new EditBox(this.font, x, y, 72, 18, Component.literal("num"));
		// Ten characters bound what can be typed, for example "-1234.5678".
		box.setMaxLength(10);
		box.setValue(formatNum(value));
		this.addRenderableWidget(box);
		return box;
	}

	private static String formatNum(double d) {
		// Whole values show with no decimals (3.0 becomes "3"). Other values are rounded to two
		// places with Locale.ROOT, so the separator is always '.', as Double.parseDouble needs. An
		// untouched box holding 1.257 shows "1.26" and saves 1.26.
		if (d == Math.rint(d)) {
			return Integer.toString((int) d);
		}
		return String.format(Locale.ROOT, "%.2f", d);
	}

	@Override
	public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(g, mouseX, mouseY, partialTick);
		// The background and border are drawn after the screen's dark overlay and before the
		// widgets, so the widgets paint on top of them.
		g.fill(left, top, left + panelW, top + panelH, 0xDD101018);
		g.fill(left, top, left + panelW, top + 2, 0xFF7BD7FF);
		g.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFF7BD7FF);
		g.drawString(this.font, "Hologram Config", left + 12, top + 10, 0xFF7BD7FF, false);

		g.drawString(this.font, "Text", left + 14, top + 20, 0xFFFFFFFF, false);
		g.drawString(this.font, "X", left + 14, top + 56, 0xFFBBBBBB, false);
		g.drawString(this.font, "Y", left + 94, top + 56, 0xFFBBBBBB, false);
		g.drawString(this.font, "Z", left + 174, top + 56, 0xFFBBBBBB, false);
		g.drawString(this.font, "Yaw", left + 254, top + 56, 0xFFBBBBBB, false);
		g.drawString(this.font, "Tip: hold modifier + sneak and click block faces to move", left + 14, top + 128, 0xFFB3C5D6,
				false);
		g.drawString(this.font, "Sprint while sneaking for bigger step, offhand = rotate", left + 14, top + 140, 0xFFB3C5D6,
				false);
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.render(g, mouseX, mouseY, partialTick);

		if (this.textBox != null) {
			this.textBox.render(g, mouseX, mouseY, partialTick);
		}
		if (this.xBox != null) {
			this.xBox.render(g, mouseX, mouseY, partialTick);
		}
		if (this.yBox != null) {
			this.yBox.render(g, mouseX, mouseY, partialTick);
		}
		if (this.zBox != null) {
			this.zBox.render(g, mouseX, mouseY, partialTick);
		}
		if (this.yawBox != null) {
			this.yawBox.render(g, mouseX, mouseY, partialTick);
		}
	}

	private Component getFaceModeText() {
		return Component
				.literal(this.facePlayer ? "Visual: Look at player" : "Visual: Fixed direction");
	}

	/**
	 * Whitespace is trimmed. Empty or non-numeric text returns the fallback, so a cleared box
	 * keeps the original value instead of becoming zero.
	 */
	private static double parseDouble(EditBox box, double fallback) {
		try {
			return Double.parseDouble(box.getValue().trim());
		} catch (Exception ignored) {
			return fallback;
		}
	}

	private void saveAndClose() {
		String text = this.textBox != null ? this.textBox.getValue() : "";
		double ox = parseDouble(this.xBox, data.offsetX());
		double oy = parseDouble(this.yBox, data.offsetY());
		double oz = parseDouble(this.zBox, data.offsetZ());
		// Parsed as a double and narrowed to float for the message.
		float yaw = (float) parseDouble(this.yawBox, data.fixedYaw());
		PacketDistributor.sendToServer(new HologramSaveMessage(
				data.x(), data.y(), data.z(),
				text, ox, oy, oz, this.facePlayer, yaw));
		// The screen closes after sending; nothing waits for a server reply.
		this.onClose();
	}

	@Override
	public void onClose() {
		// Clearing the screen returns to the game; both Save and Cancel end here.
		Minecraft.getInstance().setScreen(null);
	}

	@Override
	public boolean shouldBlurBackground() {
		// With no blur, the world stays visible behind the translucent panel.
		return false;
	}

	@Override
	public boolean isPauseScreen() {
		// Keeps the game running in single player while the panel is open.
		return false;
	}
}
