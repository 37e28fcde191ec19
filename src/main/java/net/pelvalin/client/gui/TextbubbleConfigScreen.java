/*
 * Edits the speaker name, text and walk-over overlay flag of a speech bubble block, starting from
 * the TextbubbleOpenMessage it was opened with. The widgets hold only local edits; nothing goes to
 * the server until Save sends a TextbubbleSaveMessage and closes, while Cancel just closes. The
 * panel, labels, character counter, overflow warnings and optional help box are painted in
 * renderBackground, so the widgets draw over them. Position, offsets, facing and yaw pass through
 * from the open message unchanged.
 */
package net.pelvalin.client.gui;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.network.TextbubbleOpenMessage;
import net.pelvalin.network.TextbubbleSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class TextbubbleConfigScreen extends Screen {
	private final TextbubbleOpenMessage data;
	private EditBox speakerBox;
	private EditBox textBox;
	private Button overlayButton;
	private Button helpButton;
	/**
	 * Starts from the stored value and flips locally on each press; only saveAndClose sends it.
	 */
	private boolean overlayEnabled;
	private boolean showHelp = false;

	/**
	 * Panel corner, recomputed in every init so the panel re-centres after a resize.
	 */
	private int left, top;
	private final int panelW = 340;
	private final int panelH = 198;

	public TextbubbleConfigScreen(TextbubbleOpenMessage data) {
		super(Component.literal("Speech Bubble / Hologram Config"));
		this.data = data;
		this.overlayEnabled = data.overlayEnabled();
	}

	@Override
	protected void init() {
		super.init();
		left = (this.width - panelW) / 2;
		// Top stays at least 8 px down: a 180 px tall window gives (180 - 198) / 2 = -9, raised to
		// 8.
		top = Math.max(8, (this.height - panelH) / 2);

		speakerBox = new EditBox(this.font, left + 14, top + 30, panelW - 28, 18, Component.literal("Speaker"));
		// The limit is set before setValue, because setValue cuts the text to whatever limit is in
		// force at that moment.
		speakerBox.setMaxLength(TextbubbleBlockEntity.MAX_SPEAKER_LENGTH);
		speakerBox.setValue(data.speakerName());
		speakerBox.setHint(Component.literal("Speaker name"));
		this.addRenderableWidget(speakerBox);

		textBox = new EditBox(this.font, left + 14, top + 54, panelW - 28, 18, Component.literal("Text"));
		textBox.setMaxLength(TextbubbleBlockEntity.MAX_TEXT_LENGTH);
		textBox.setValue(data.text());
		// The hint means the two typed characters backslash and n, not a real line break;
		// estimateLines splits on the same pair.
		textBox.setHint(Component.literal("Text (use \\n for newline, &l/&n/&o and &0..&f color)"));
		this.addRenderableWidget(textBox);

		// The label is rebuilt from the flag after each flip so it always matches the current
		// state.
		overlayButton = Button.builder(getOverlayText(), b -> {
			this.overlayEnabled = !this.overlayEnabled;
			b.setMessage(getOverlayText());
		}).bounds(left + 14, top + 82, panelW - 28, 20).build();
		this.addRenderableWidget(overlayButton);

		// Only toggles the help box painted in renderBackground; it shows from the next frame.
		helpButton = Button.builder(Component.literal("?"), b -> {
			showHelp = !showHelp;
		}).bounds(left + panelW - 26, top + 6, 20, 20).build();
		this.addRenderableWidget(helpButton);

		this.addRenderableWidget(Button.builder(Component.literal("Save"), b -> saveAndClose())
				.bounds(left + 14, top + panelH - 30, 80, 20).build());

		this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
				.bounds(left + 100, top + panelH - 30, 80, 20).build());
	}

	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		// Translucent dark fill with a 2 px yellow strip along the top and bottom edges.
		guiGraphics.fill(left, top, left + panelW, top + panelH, 0xDD101018);
		guiGraphics.fill(left, top, left + panelW, top + 2, 0xFFFFDD44);
		guiGraphics.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFFFFDD44);

		guiGraphics.drawString(this.font, "Speech Bubble", left + 12, top + 10, 0xFFFFDD44, false);
		guiGraphics.drawString(this.font, "Speaker:", left + 14, top + 20, 0xFFFFFFFF, false);
		guiGraphics.drawString(this.font, "Text:", left + 14, top + 44, 0xFFFFFFFF, false);

		// textBox is null if this runs before init, so the counter then shows 0.
		int chars = textBox != null ? textBox.getValue().length() : 0;
		String count = chars + "/" + TextbubbleBlockEntity.MAX_TEXT_LENGTH;
		// The counter turns red above 280 characters, whatever limit the box itself enforces.
		int countColor = chars > 280 ? 0xFFFF6666 : 0xFFAAAAAA;
		guiGraphics.drawString(this.font, count, left + panelW - 70, top + 70, countColor, false);

		String text = textBox != null ? textBox.getValue() : "";
		// Wrap width is taken as 42 characters: 300 characters with no typed \n count as ceil(300
		// / 42) = 8 lines, which shows the first warning but not the second.
		int estimatedLines = estimateLines(text, 42);
		if (estimatedLines > 7) {
			guiGraphics.drawString(this.font, "Warning: text may overflow floating display.", left + 14, top + 112, 0xFFFF6666, false);
		}
		if (estimatedLines > 11) {
			guiGraphics.drawString(this.font, "Warning: overlay box may clip long text.", left + 14, top + 124, 0xFFFF6666, false);
		}

		// The help box covers panel y 132 to 184; the Save and Cancel buttons at y 168 are drawn
		// later and stay on top of it.
		if (showHelp) {
			int hx = left + 8;
			int hy = top + 132;
			int hw = panelW - 16;
			int hh = 52;
			guiGraphics.fill(hx, hy, hx + hw, hy + hh, 0xE0202028);
			guiGraphics.drawString(this.font, "Format Help", hx + 8, hy + 6, 0xFFFFDD44, false);
			guiGraphics.drawString(this.font, "New line: \\n", hx + 8, hy + 18, 0xFFFFFFFF, false);
			guiGraphics.drawString(this.font, "Styles: &l &o &n &m &r | Colors: &0..&f", hx + 8, hy + 30, 0xFFFFFFFF, false);
			guiGraphics.drawString(this.font, "Example: &cRed &aGreen", hx + 8, hy + 42, 0xFFBFC7D4, false);
		}
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		// Draws the two edit boxes again after super.render has drawn every widget, leaving them
		// above everything else this frame.
		if (speakerBox != null)
			speakerBox.render(guiGraphics, mouseX, mouseY, partialTick);
		if (textBox != null)
			textBox.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	private static int estimateLines(String text, int maxPerLine) {
		// Empty or null text still counts as one line.
		if (text == null || text.isEmpty())
			return 1;
		// Both patterns match typed escape pairs: the replace drops literal backslash-r, the regex
		// splits on backslash followed by n, and limit -1 keeps trailing empty pieces, so abc\n
		// gives two pieces.
		String[] raw = text.replace("\\r", "").split("\\\\n", -1);
		int lines = 0;
		for (String s : raw) {
			// An empty piece counts as one line; the rest use ceiling division, e.g. 43 characters
			// gives (43 + 41) / 42 = 2 lines.
			int len = Math.max(1, s.length());
			lines += (len + maxPerLine - 1) / maxPerLine;
		}
		return lines;
	}

	private Component getOverlayText() {
		return Component.literal(overlayEnabled ? "Overlay on walk: ON" : "Overlay on walk: OFF");
	}

	private void saveAndClose() {
		String text = textBox != null ? textBox.getValue() : "";
		double offsetX = data.offsetX();
		double offsetY = data.offsetY();
		double offsetZ = data.offsetZ();
		float yaw = data.fixedYaw();
		// Speaker falls back to the original name if the box was never built.
		PacketDistributor.sendToServer(new TextbubbleSaveMessage(data.x(), data.y(), data.z(), speakerBox != null ? speakerBox.getValue() : data.speakerName(), text, offsetX, offsetY,
				offsetZ, data.facePlayer(), yaw, overlayEnabled));
		onClose();
	}

	@Override
	public void onClose() {
		// Save and Cancel both end here; clearing the screen closes the panel.
		Minecraft.getInstance().setScreen(null);
	}

	@Override
	public boolean isPauseScreen() {
		// False keeps a single-player game running while the panel is open.
		return false;
	}

	@Override
	public boolean shouldBlurBackground() {
		// Turns off the background blur so the world stays sharp behind the panel.
		return false;
	}
}
