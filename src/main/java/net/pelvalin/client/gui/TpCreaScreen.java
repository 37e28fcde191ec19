/*
 * Client screen for the TpCrea menu, showing three text boxes named dx, dy and dz over a 190 by 80
 * textured panel. Text typed into a box goes to the menu through sendMenuStateUpdate as element
 * type 0. updateMenuState writes incoming values back into the boxes while menuStateUpdateActive
 * is raised, so the responders do not send them out again. The boxes are registered only as input
 * widgets, so render draws them itself. renderLabels draws text from
 * TpCreaWhileThisGUIIsOpenTickProcedure beneath them.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.procedures.TpCreaWhileThisGUIIsOpenTickProcedure;
import net.pelvalin.world.inventory.TpCreaMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TpCreaScreen extends AbstractContainerScreen<TpCreaMenu> implements BlockEffectModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised only while updateMenuState runs. The responders set up in init check it, so values
	 * written in from the menu side are not echoed back as new updates.
	 */
	private boolean menuStateUpdateActive = false;

	private EditBox dx;
	private EditBox dy;
	private EditBox dz;

	public TpCreaScreen(TpCreaMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size in pixels. renderBg passes the same size as the texture size to blit, so the
		// texture is drawn at one to one scale.
		this.imageWidth = 190;
		this.imageHeight = 80;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		this.menuStateUpdateActive = true;
		// Only element type 0 with a String state is handled, which is the type the responders
		// send. Other types, non-String states and unknown names leave the boxes unchanged.
		if (elementType == 0 && elementState instanceof String stringState) {
			if (name.equals("dx"))
				dx.setValue(stringState);
			else if (name.equals("dy"))
				dy.setValue(stringState);
			else if (name.equals("dz"))
				dz.setValue(stringState);
		}
		this.menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("block_effect:textures/screens/tp_crea.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// The boxes are added with addWidget rather than addRenderableWidget, so super.render does
		// not draw them and each is drawn here. The tooltip comes last so it lies above them.
		dx.render(guiGraphics, mouseX, mouseY, partialTicks);
		dy.render(guiGraphics, mouseX, mouseY, partialTicks);
		dz.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset and blending enabled so the texture's transparent parts blend. Blending
		// is turned off again afterwards so it does not carry into later drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth,
				this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Key code 256 closes the container before any focused box can take the key. Otherwise a
		// focused box gets the key and its result is returned, so typed keys do not reach the
		// container screen's own key handling.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		if (dx.isFocused())
			return dx.keyPressed(key, b, c);
		if (dy.isFocused())
			return dy.keyPressed(key, b, c);
		if (dz.isFocused())
			return dz.keyPressed(key, b, c);
		return super.keyPressed(key, b, c);
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// super.resize rebuilds the widgets through init, which creates fresh boxes. The typed
		// text is therefore saved first and put back afterwards.
		String dxValue = dx.getValue();
		String dyValue = dy.getValue();
		String dzValue = dz.getValue();
		super.resize(minecraft, width, height);
		dx.setValue(dxValue);
		dy.setValue(dyValue);
		dz.setValue(dzValue);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel's top left corner.
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tp_crea.label_time"), 33, 8, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tp_crea.label_y"), 92, 7, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tp_crea.label_z"), 152, 8, -12829636, false);
		// The procedure is called each time the labels are drawn, so this text is recomputed every
		// frame from the menu's position and player.
		guiGraphics.drawString(this.font, TpCreaWhileThisGUIIsOpenTickProcedure.execute(x, y, z, entity), 25, 50, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// Each box is placed relative to leftPos and topPos, which super.init has just computed,
		// so box creation must come after the super call.
		dx = new EditBox(this.font, this.leftPos + 12, this.topPos + 20, 47, 18, Component.translatable("gui.block_effect.tp_crea.dx"));
		dx.setMaxLength(8192);
		dx.setResponder(content -> {
			if (!menuStateUpdateActive)
				this.menu.sendMenuStateUpdate(entity, 0, "dx", content, false);
		});
		addWidget(dx);
		dy = new EditBox(this.font, this.leftPos + 71, this.topPos + 20, 47, 18, Component.translatable("gui.block_effect.tp_crea.dy"));
		dy.setMaxLength(8192);
		dy.setResponder(content -> {
			if (!menuStateUpdateActive)
				this.menu.sendMenuStateUpdate(entity, 0, "dy", content, false);
		});
		addWidget(dy);
		dz = new EditBox(this.font, this.leftPos + 131, this.topPos + 20, 47, 18, Component.translatable("gui.block_effect.tp_crea.dz"));
		dz.setMaxLength(8192);
		dz.setResponder(content -> {
			if (!menuStateUpdateActive)
				this.menu.sendMenuStateUpdate(entity, 0, "dz", content, false);
		});
		addWidget(dz);
	}
}
