/*
 * Shows a 155 by 140 panel with three whole-number sliders, dx, dy and dz, for the block at x, y,
 * z that opened the menu, plus a line of text from ChangevaluetpProcedure. Each slider change goes
 * three ways: into the menu's shared state through sendMenuStateUpdate, to the server as a
 * TPT4SliderMessage, and straight into TPT4SliderMessage.handleSliderAction on the client. State
 * coming back in through updateMenuState moves the sliders while the menuStateUpdateActive flag is
 * set, so the move is not reported back to the menu. The slider fields are only assigned in init,
 * which must run before updateMenuState.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.network.TPT4SliderMessage;
import net.pelvalin.procedures.ChangevaluetpProcedure;
import net.pelvalin.world.inventory.TPT4Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.network.PacketDistributor;

public class TPT4Screen extends AbstractContainerScreen<TPT4Menu> implements BlockEffectModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * True only while updateMenuState is applying incoming values; every sendMenuStateUpdate call
	 * in this class is skipped while it is set.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider dx;
	private ExtendedSlider dy;
	private ExtendedSlider dz;

	public TPT4Screen(TPT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 155;
		this.imageHeight = 140;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only numeric states of element type 2, the type this screen uses for its sliders, are
		// applied; an unknown name or a non-number is ignored. setValue snaps to the slider's
		// range and step, so 60.4 sent for dx shows as 50.
		if (elementType == 2 && elementState instanceof Number n) {
			if (name.equals("dx")) {
				dx.setValue(n.doubleValue());
			} else if (name.equals("dy")) {
				dy.setValue(n.doubleValue());
			} else if (name.equals("dz")) {
				dz.setValue(n.doubleValue());
			}
		}
		// Cleared after the branches so later user drags are reported to the menu again.
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("block_effect:textures/screens/tpt_4.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Drawn after super.render so tooltips appear over the panel, sliders and labels.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader tint to opaque white so a colour left by earlier drawing does not tint
		// the background, and enables blending only around the blit.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Source region and texture size are both imageWidth by imageHeight, so the whole 155 by
		// 140 image is drawn once at one-to-one scale at the panel's corner.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Key code 256 is the GLFW Escape key; the screen closes through the player and reports
		// the key as handled.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// While the left button is held on a focused widget, the drag goes straight to it, so a
		// slider keeps following the mouse instead of the drag reaching AbstractContainerScreen's
		// own handling.
		if (this.getFocused() != null && this.isDragging() && button == 0)
			return this.getFocused().mouseDragged(mouseX, mouseY, button, dragX, dragY);
		return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Positions are relative to the panel's corner; each label sits 12 px above its slider at
		// panel y 24, 59 and 95.
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_4.label_time"), 71, 12, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_4.label_y"), 72, 47, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_4.label_z"), 73, 82, -12829636, false);
		// Recomputed every frame from the block position and player, so the text follows changes
		// without reopening the screen.
		guiGraphics.drawString(this.font, ChangevaluetpProcedure.execute(x, y, z, entity), 9, 119, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_4.label_tier_5"), 60, 4, -16737997, false);
	}

	@Override
	public void init() {
		super.init();
		// After the two labels come min, max, start, step, precision and whether to draw the
		// value: dx runs from -50 to 50 in whole steps and starts at 2.
		dx = new ExtendedSlider(this.leftPos + 9, this.topPos + 24, 136, 20, Component.translatable("gui.block_effect.tpt_4.dx_prefix"), Component.translatable("gui.block_effect.tpt_4.dx_suffix"), -50, 50, 2, 1, 0, true) {
			@Override
			protected void applyValue() {
				// Skipped while updateMenuState is moving the slider, so a value that came from
				// the menu is not sent back to it.
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dx", getValue(), false);
				// The first argument tells the server which axis changed: 0 here, 1 for dy, 2 for
				// dz.
				PacketDistributor.sendToServer(new TPT4SliderMessage(0, x, y, z, getValue()));
				TPT4SliderMessage.handleSliderAction(entity, 0, x, y, z, getValue());
			}
		};
		addRenderableWidget(dx);
		// Pushes the start value, 2, into the menu state as soon as the slider exists; init runs
		// again on a window resize, building fresh sliders that restart at 2, 0 and 0 and send
		// those values.
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "dx", dx.getValue(), false);
		// dy has a narrower range, -12 to 12, and starts at 0.
		dy = new ExtendedSlider(this.leftPos + 9, this.topPos + 59, 136, 20, Component.translatable("gui.block_effect.tpt_4.dy_prefix"), Component.translatable("gui.block_effect.tpt_4.dy_suffix"), -12, 12, 0, 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dy", getValue(), false);
				PacketDistributor.sendToServer(new TPT4SliderMessage(1, x, y, z, getValue()));
				TPT4SliderMessage.handleSliderAction(entity, 0, x, y, z, getValue());
			}
		};
		addRenderableWidget(dy);
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "dy", dy.getValue(), false);
		// dz shares dx's -50 to 50 range but starts at 0.
		dz = new ExtendedSlider(this.leftPos + 9, this.topPos + 95, 136, 20, Component.translatable("gui.block_effect.tpt_4.dz_prefix"), Component.translatable("gui.block_effect.tpt_4.dz_suffix"), -50, 50, 0, 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dz", getValue(), false);
				PacketDistributor.sendToServer(new TPT4SliderMessage(2, x, y, z, getValue()));
				TPT4SliderMessage.handleSliderAction(entity, 0, x, y, z, getValue());
			}
		};
		addRenderableWidget(dz);
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "dz", dz.getValue(), false);
	}
}
