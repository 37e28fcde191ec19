/*
 * Container screen that configures an effect zone through six text boxes, kept in step with the
 * menu's state in both directions. Each box's responder sends its new text through the menu on
 * every change. updateMenuState writes incoming values into the boxes with a flag raised so those
 * writes are not sent back. init creates the boxes and fills them from the persistent data of the
 * block entity at the menu's position, and resize carries typed text across the rebuild.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EffectzoneconfigScreen extends AbstractContainerScreen<EffectzoneconfigMenu>
		implements BlockEffectModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position copied from the menu; init reads the block entity at this position to fill
	 * the boxes.
	 */
	private final int x, y, z;
	/**
	 * Player passed along with every state update the responders send.
	 */
	private final Player entity;
	/**
	 * True only while updateMenuState writes into a box, so the responder that setValue triggers
	 * does not send the value back through the menu.
	 */
	private boolean menuStateUpdateActive = false;
	private EditBox effect_id;
	private EditBox sizex;
	private EditBox sizey;
	private EditBox sizez;
	private EditBox time;
	private EditBox level;

	public EffectzoneconfigScreen(EffectzoneconfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only element type 0 with a String value is handled. Other types, other values and
		// unknown names change nothing, but the flag is still reset afterwards.
		if (elementType == 0 && elementState instanceof String stringState) {
			if (name.equals("effect_id")) {
				effect_id.setValue(stringState);
			} else if (name.equals("sizex")) {
				sizex.setValue(stringState);
			} else if (name.equals("sizey")) {
				sizey.setValue(stringState);
			} else if (name.equals("sizez")) {
				sizez.setValue(stringState);
			} else if (name.equals("time")) {
				time.setValue(stringState);
			} else if (name.equals("level")) {
				level.setValue(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("block_effect:textures/screens/effectzoneconfig.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The boxes are registered with addWidget, which gives them input but does not draw them,
		// so they are drawn here after the container contents and before the tooltip.
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		effect_id.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizex.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizey.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizez.render(guiGraphics, mouseX, mouseY, partialTicks);
		time.render(guiGraphics, mouseX, mouseY, partialTicks);
		level.render(guiGraphics, mouseX, mouseY, partialTicks);
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The shader colour is reset to opaque white and blending is enabled so the texture's
		// alpha is applied; blending is switched off again afterwards for later draws.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size passed in equals the image size, so the whole texture maps one to one
		// onto the 176 by 166 area at leftPos, topPos.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the Escape key code, as in the dialog screen. The container is closed through the
		// player, not by clearing the screen, so the menu is closed properly.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		// A focused box takes every key and returns its own result, so while the user is typing,
		// keys never reach the container screen's own handling.
		if (effect_id.isFocused())
			return effect_id.keyPressed(key, b, c);
		if (sizex.isFocused())
			return sizex.keyPressed(key, b, c);
		if (sizey.isFocused())
			return sizey.keyPressed(key, b, c);
		if (sizez.isFocused())
			return sizez.keyPressed(key, b, c);
		if (time.isFocused())
			return time.keyPressed(key, b, c);
		if (level.isFocused())
			return level.keyPressed(key, b, c);
		return super.keyPressed(key, b, c);
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// Resizing runs init again, which would reload the boxes from the block entity. The typed
		// text is saved first and written back afterwards, which also passes it through the
		// responders again.
		String effect_idValue = effect_id.getValue();
		String sizexValue = sizex.getValue();
		String sizeyValue = sizey.getValue();
		String sizezValue = sizez.getValue();
		String timeValue = time.getValue();
		String levelValue = level.getValue();
		super.resize(minecraft, width, height);
		effect_id.setValue(effect_idValue);
		sizex.setValue(sizexValue);
		sizey.setValue(sizeyValue);
		sizez.setValue(sizezValue);
		time.setValue(timeValue);
		level.setValue(levelValue);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel's top-left corner, because container screens
		// draw labels in that translated space.
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.effectzoneconfig.label_example_minecraftspeed"), 22, 47, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.effectzoneconfig.label_effect"), 72, 10, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.effectzoneconfig.label_zone"), 76, 65, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.effectzoneconfig.label_time_sec"), 22, 113, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.effectzoneconfig.label_level"), 112, 112, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// Every box gets the same 8192-character limit, a responder that forwards each change
		// under its own name as element type 0, and a hint shown while it is empty.
		effect_id = new EditBox(this.font, this.leftPos + 17, this.topPos + 24, 141, 18,
				Component.translatable("gui.block_effect.effectzoneconfig.effect_id"));
		effect_id.setMaxLength(8192);
		effect_id.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "effect_id", content, false);
		});
		effect_id.setHint(Component.translatable("gui.block_effect.effectzoneconfig.effect_id"));
		this.addWidget(this.effect_id);
		sizex = new EditBox(this.font, this.leftPos + 12, this.topPos + 82, 43, 18, Component.translatable("gui.block_effect.effectzoneconfig.sizex"));
		sizex.setMaxLength(8192);
		sizex.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "sizex", content, false);
		});
		sizex.setHint(Component.translatable("gui.block_effect.effectzoneconfig.sizex"));
		this.addWidget(this.sizex);
		sizey = new EditBox(this.font, this.leftPos + 65, this.topPos + 82, 43, 18, Component.translatable("gui.block_effect.effectzoneconfig.sizey"));
		sizey.setMaxLength(8192);
		sizey.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "sizey", content, false);
		});
		sizey.setHint(Component.translatable("gui.block_effect.effectzoneconfig.sizey"));
		this.addWidget(this.sizey);
		sizez = new EditBox(this.font, this.leftPos + 119, this.topPos + 82, 43, 18, Component.translatable("gui.block_effect.effectzoneconfig.sizez"));
		sizez.setMaxLength(8192);
		sizez.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "sizez", content, false);
		});
		sizez.setHint(Component.translatable("gui.block_effect.effectzoneconfig.sizez"));
		this.addWidget(this.sizez);
		time = new EditBox(this.font, this.leftPos + 26, this.topPos + 132, 44, 18, Component.translatable("gui.block_effect.effectzoneconfig.time"));
		time.setMaxLength(8192);
		time.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "time", content, false);
		});
		time.setHint(Component.translatable("gui.block_effect.effectzoneconfig.time"));
		this.addWidget(this.time);
		level = new EditBox(this.font, this.leftPos + 104, this.topPos + 132, 44, 18, Component.translatable("gui.block_effect.effectzoneconfig.level"));
		level.setMaxLength(8192);
		level.setResponder(content -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, "level", content, false);
		});
		level.setHint(Component.translatable("gui.block_effect.effectzoneconfig.level"));
		this.addWidget(this.level);
		// The boxes start from the block's values; set through the responders, they are also in the
		// menu state, so closing without an edit keeps them.
		BlockEntity be = world.getBlockEntity(new BlockPos(x, y, z));
		// With no block entity at the position an empty tag is used, so every box starts empty and
		// shows its hint.
		CompoundTag data = be == null ? new CompoundTag() : be.getPersistentData();
		// effect_id is read as a plain string, while the other five values go through stored and
		// are shown as doubles.
		effect_id.setValue(data.getString("effect_id"));
		sizex.setValue(stored(data, "sizex"));
		sizey.setValue(stored(data, "sizey"));
		sizez.setValue(stored(data, "sizez"));
		time.setValue(stored(data, "time"));
		level.setValue(stored(data, "level"));
	}

	/** A stored number shows as a double, so 5 shows as "5.0"; a missing one leaves the box to its hint. */
	private static String stored(CompoundTag data, String key) {
		return data.contains(key) ? String.valueOf(data.getDouble(key)) : "";
	}

}
