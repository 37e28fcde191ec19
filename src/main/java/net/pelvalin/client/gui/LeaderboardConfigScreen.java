/*
 * An editing panel for a leaderboard block's title, XYZ offset, fixed yaw, facing mode and
 * leaderboard type, filled from an open message. The constructor turns the message's type name
 * into a LeaderboardType and uses TIME when the name doesn't match. Done sends one save message
 * with the type's name, the title, and the parsed numbers, which fall back to the message's
 * values. Cancel closes without sending.
 */
package net.pelvalin.client.gui;

import java.util.Locale;

import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.content.parkourrun.LeaderboardType;
import net.pelvalin.network.LeaderboardOpenMessage;
import net.pelvalin.network.LeaderboardSaveMessage;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class LeaderboardConfigScreen extends Screen {
	private final LeaderboardOpenMessage data;
	private EditBox titleBox;
	private EditBox xBox;
	private EditBox yBox;
	private EditBox zBox;
	private EditBox yawBox;
	private Button typeButton;
	private Button faceButton;
	private LeaderboardType type;
	private boolean facePlayer;
	private int left;
	private int top;
	private final int panelW = 340;
	private final int panelH = 220;

	public LeaderboardConfigScreen(LeaderboardOpenMessage data) {
		super(Component.translatable("screen.block_effect.leaderboard"));
		this.data = data;
		LeaderboardType parsed;
		// valueOf throws for a name with no matching constant (or null), and any exception here
		// selects TIME.
		try {
			parsed = LeaderboardType.valueOf(data.leaderboardType());
		} catch (Exception ignored) {
			parsed = LeaderboardType.TIME;
		}
		this.type = parsed;
		this.facePlayer = data.facePlayer();
	}

	@Override
	protected void init() {
		super.init();
		left = (this.width - panelW) / 2;
		// Centred, with top kept at 8 or more so the header stays visible in short windows.
		top = Math.max(8, (this.height - panelH) / 2);

		titleBox = new EditBox(font, left + 14, top + 34, panelW - 28, 18, Component.empty());
		titleBox.setMaxLength(LeaderboardBlockEntity.MAX_TITLE_LENGTH);
		titleBox.setValue(data.title());
		addRenderableWidget(titleBox);

		xBox = numberBox(left + 14, top + 72, data.offsetX());
		yBox = numberBox(left + 94, top + 72, data.offsetY());
		zBox = numberBox(left + 174, top + 72, data.offsetZ());
		// The four boxes are 80 px apart at the same row; no labels are drawn above them here.
		yawBox = numberBox(left + 254, top + 72, data.fixedYaw());

		typeButton = Button.builder(typeLabel(), b -> {
			// Each press moves to the type that LeaderboardType.cycle returns, then relabels the
			// button from the new value.
			type = LeaderboardType.cycle(type);
			b.setMessage(typeLabel());
		}).bounds(left + 14, top + 100, panelW - 28, 20).build();
		addRenderableWidget(typeButton);

		faceButton = Button.builder(faceLabel(), b -> {
			// Toggled locally; only Done sends it.
			facePlayer = !facePlayer;
			b.setMessage(faceLabel());
		}).bounds(left + 14, top + 126, panelW - 28, 20).build();
		addRenderableWidget(faceButton);

		addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> saveAndClose())
				.bounds(left + 14, top + panelH - 28, 90, 20).build());
		addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> onClose())
				.bounds(left + 110, top + panelH - 28, 90, 20).build());
	}

	private EditBox numberBox(int x, int y, double value) {
		EditBox box = new EditBox(font, x, y, 72, 18, Component.empty());
		box.setMaxLength(10);
		// Always two decimals with Locale.ROOT, so 1 shows as "1.00" and the separator is '.',
		// which parse accepts.
		box.setValue(String.format(Locale.ROOT, "%.2f", value));
		addRenderableWidget(box);
		return box;
	}

	private Component typeLabel() {
		return Component.translatable("message.block_effect.leaderboard.type",
				Component.translatable(type.titleKey()));
	}

	private Component faceLabel() {
		return Component.translatable(facePlayer ? "screen.block_effect.leaderboard.face_player"
				: "screen.block_effect.leaderboard.face_fixed");
	}

	private void saveAndClose() {
		// Fields are read at click time; the block position comes from the open message so the
		// save targets the same block.
		PacketDistributor.sendToServer(new LeaderboardSaveMessage(
				data.x(), data.y(), data.z(),
				type.name(), titleBox.getValue(),
				parse(xBox, data.offsetX()), parse(yBox, data.offsetY()), parse(zBox, data.offsetZ()),
				facePlayer, (float) parse(yawBox, data.fixedYaw())));
		onClose();
	}

	/**
	 * Trims the text; blank or non-numeric input gives the fallback instead of zero.
	 */
	private static double parse(EditBox box, double fallback) {
		try {
			return Double.parseDouble(box.getValue().trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	@Override
	public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(g, mouseX, mouseY, partialTick);
		// Only the panel fill is drawn here; the text is drawn in render after super.render, so it
		// sits on top of the widgets.
		g.fill(left, top, left + panelW, top + panelH, 0xDD101018);
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.render(g, mouseX, mouseY, partialTick);
		g.drawString(font, title.getString(), left + 12, top + 10, 0xFF7BD7FF, false);
		g.drawString(font, Component.translatable("screen.block_effect.leaderboard.title_field"), left + 14, top + 24, 0xFFFFFFFF, false);
		// The hint sits 44 px above the panel bottom, just above the Done and Cancel buttons at
		// panelH - 28.
		g.drawString(font, Component.translatable("screen.block_effect.format_hint"), left + 14, top + panelH - 44, 0xFFB3C5D6, false);
	}
}
