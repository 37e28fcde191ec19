/*
 * Draws the screen for a block at x, y, z: a 155 by 140 textured panel, three sliders dx, dy and
 * dz, and a status line from ChangevaluetpProcedure redrawn each frame. A slider change is written
 * to the menu's shared state, sent to the server as a TPT5SliderMessage tagged 0, 1 or 2, and
 * handled at once on the client through TPT5SliderMessage.handleSliderAction. updateMenuState
 * works the other way, moving sliders to values from the menu while menuStateUpdateActive holds so
 * those moves are not echoed back. The slider fields are only assigned in init, which has to run
 * before any updateMenuState call.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.network.TPT5SliderMessage;
import net.pelvalin.procedures.ChangevaluetpProcedure;
import net.pelvalin.world.inventory.TPT5Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.network.PacketDistributor;

public class TPT5Screen extends AbstractContainerScreen<TPT5Menu> implements BlockEffectModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set only for the duration of updateMenuState; every sendMenuStateUpdate guard in this class
	 * checks it.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider dx;
	private ExtendedSlider dy;
	private ExtendedSlider dz;

	public TPT5Screen(TPT5Menu container, Inventory inventory, Component text) {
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
		// Only type 2 with a numeric state is applied; other types, non-numbers and unknown names
		// fall through untouched. setValue snaps into range, so 130 sent for dx shows as 100.
		if (elementType == 2 && elementState instanceof Number n) {
			if (name.equals("dx")) {
				dx.setValue(n.doubleValue());
			} else if (name.equals("dy")) {
				dy.setValue(n.doubleValue());
			} else if (name.equals("dz")) {
				dz.setValue(n.doubleValue());
			}
		}
		// Reset once the branches finish so user changes reach the menu again.
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("block_effect:textures/screens/tpt_5.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Tooltips are drawn last so they sit above everything super.render painted.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Opaque white tint keeps earlier colour state from tinting the background; blending is on
		// only while the texture is drawn.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Region and texture size are both 155 by 140, so the full image is drawn unscaled at
		// leftPos, topPos.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is GLFW's Escape key code; closing goes through the player, and true stops further
		// key handling.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// Left-button drags go to the focused widget while dragging, keeping a slider under the
		// mouse even when the pointer leaves it.
		if (this.getFocused() != null && this.isDragging() && button == 0)
			return this.getFocused().mouseDragged(mouseX, mouseY, button, dragX, dragY);
		return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates are panel-relative; labels sit 12 px above the sliders at y 24, 59 and 95.
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_5.label_time"), 71, 12, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_5.label_y"), 72, 47, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_5.label_z"), 73, 82, -12829636, false);
		// Evaluated on every frame, so the line reflects the current block and player state.
		guiGraphics.drawString(this.font, ChangevaluetpProcedure.execute(x, y, z, entity), 9, 119, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_5.label_tier_5"), 60, 4, -16724788, false);
	}

	@Override
	public void init() {
		super.init();
		// Arguments after prefix and suffix are min, max, start, step, precision and drawString:
		// dx spans -100 to 100 in whole steps, starting at 2.
		dx = new ExtendedSlider(this.leftPos + 9, this.topPos + 24, 136, 20, Component.translatable("gui.block_effect.tpt_5.dx_prefix"), Component.translatable("gui.block_effect.tpt_5.dx_suffix"), -100, 100, 2, 1, 0, true) {
			@Override
			protected void applyValue() {
				// Suppressed while updateMenuState drives the slider, so incoming values are not
				// written back.
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dx", getValue(), false);
				// Index 0 marks dx; dy and dz send 1 and 2.
				PacketDistributor.sendToServer(new TPT5SliderMessage(0, x, y, z, getValue()));
				// Local handling passes the same index as the packet: 0, 1 or 2 for the
				// slider that changed.
				TPT5SliderMessage.handleSliderAction(entity, 0, x, y, z, getValue());
			}
		};
		addRenderableWidget(dx);
		// Records the start value, 2, in the menu at creation; a window resize reruns init, so the
		// sliders restart at 2, 0 and 0 and those values are sent again.
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "dx", dx.getValue(), false);
		// dy covers -20 to 20 and starts at 0.
		dy = new ExtendedSlider(this.leftPos + 9, this.topPos + 59, 136, 20, Component.translatable("gui.block_effect.tpt_5.dy_prefix"), Component.translatable("gui.block_effect.tpt_5.dy_suffix"), -20, 20, 0, 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dy", getValue(), false);
				PacketDistributor.sendToServer(new TPT5SliderMessage(1, x, y, z, getValue()));
				TPT5SliderMessage.handleSliderAction(entity, 1, x, y, z, getValue());
			}
		};
		addRenderableWidget(dy);
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "dy", dy.getValue(), false);
		// dz covers the same -100 to 100 as dx but starts at 0.
		dz = new ExtendedSlider(this.leftPos + 9, this.topPos + 95, 136, 20, Component.translatable("gui.block_effect.tpt_5.dz_prefix"), Component.translatable("gui.block_effect.tpt_5.dz_suffix"), -100, 100, 0, 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dz", getValue(), false);
				PacketDistributor.sendToServer(new TPT5SliderMessage(2, x, y, z, getValue()));
				TPT5SliderMessage.handleSliderAction(entity, 2, x, y, z, getValue());
			}
		};
		addRenderableWidget(dz);
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "dz", dz.getValue(), false);
	}
}
