/*
 * Builds the client screen for a zone block's settings, with its layout chosen by the menu's
 * ZoneKind. Every kind gets three size fields, and the COMMAND, DAMAGE and TITLE kinds add their
 * own text fields. init fills each field from the block entity's persistent data at the menu
 * position, or from a default. Each edit is sent to the menu through sendMenuStateUpdate. Values
 * coming the other way arrive through updateMenuState, which raises menuStateUpdateActive so the
 * field responders do not echo them back. resize keeps typed text across the re-init that a window
 * resize triggers.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ZoneConfigScreen extends AbstractContainerScreen<ZoneConfigMenu> implements BlockEffectModScreens.ScreenAccessor {
	private final Player entity;
	/**
	 * Fixed at construction and used by every render, init and layout branch, so the set of fields
	 * never changes for the life of the screen.
	 */
	private final ZoneKind kind;
	/**
	 * True only while updateMenuState writes into fields, and every responder checks it, so an
	 * incoming value is not resent as a new edit.
	 */
	private boolean menuStateUpdateActive = false;

	/**
	 * Only the fields that match the kind are created; the rest stay null, which is why most uses
	 * of these four are null-checked.
	 */
	private EditBox command;
	private EditBox dps;
	private EditBox title;
	private EditBox subtitle;
	private EditBox sizex;
	private EditBox sizey;
	private EditBox sizez;

	public ZoneConfigScreen(ZoneConfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		entity = container.entity;
		kind = container.kind;
		// The SPECIFIC_CLEAR texture is larger than the 176 by 166 used for the other kinds, and
		// renderBg blits at exactly these sizes.
		if (kind == ZoneKind.SPECIFIC_CLEAR) {
			this.imageWidth = 185;
			this.imageHeight = 175;
			// Move the default labels off-screen
			this.inventoryLabelY = 10000;
			this.titleLabelY = 10000;
		} else {
			this.imageWidth = 176;
			this.imageHeight = 166;
		}
	}

	private static final ResourceLocation EFFECT_TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectzoneconfig.png");
	private static final ResourceLocation GIVE_TEXTURE = ResourceLocation.parse("block_effect:textures/screens/givezonegui.png");

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel's top-left corner, and they line up with the
		// text field positions used in init.
		switch (kind) {
			case COMMAND -> {
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_command"), 52, 10, -12829636,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.format_hint"), 8, 44, 10526880,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_zone"), 76, 65, -12829636,
						false);
			}
			case DAMAGE -> {
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_dps"), 62, 10, -12829636,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_zone"), 76, 65, -12829636,
						false);
			}
			case TITLE -> {
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_title"), 72, 10, -12829636,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.format_hint"), 8, 44, 10526880,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_subtitle"), 58, 58, -12829636,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_zone"), 76, 65, -12829636,
						false);
			}
			case SPECIFIC_CLEAR -> {
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_items"), 8, 7, -12829636,
						false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_items_help"), 8, 17,
						10526880, false);
				guiGraphics.drawString(font, Component.translatable("gui.block_effect.zone_config.label_zone"), 8, 40, -12829636,
						false);
			}
			// Any other kind draws no labels of its own here.
			default -> {
			}
		}
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// setValue fires the field's responder, so the flag must be raised before any field is
		// touched and cleared afterwards.
		menuStateUpdateActive = true;
		// Only element type 0 with a String state is handled, and it matches the type that the
		// responders send. The name picks the field using the same strings passed to addSizeField
		// and addTextField.
		if (elementType == 0 && elementState instanceof String newText) {
			switch (name) {
				case "command" -> {
					if (command != null) {
						command.setValue(newText);
					}
				}
				case "dps" -> {
					if (dps != null) {
						dps.setValue(newText);
					}
				}
				case "title" -> {
					if (title != null) {
						title.setValue(newText);
					}
				}
				case "subtitle" -> {
					if (subtitle != null) {
						subtitle.setValue(newText);
					}
				}
				case "sizex" -> sizex.setValue(newText);
				case "sizey" -> sizey.setValue(newText);
				case "sizez" -> sizez.setValue(newText);
				default -> {
				}
			}
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size passed equals the drawn size, so the whole image is drawn once at a
		// scale of one.
		ResourceLocation texture = kind == ZoneKind.SPECIFIC_CLEAR ? GIVE_TEXTURE : EFFECT_TEXTURE;
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth,
				this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The fields were registered with addWidget rather than as renderables, so they are drawn
		// here by hand after the default container rendering.
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizex.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizey.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizez.render(guiGraphics, mouseX, mouseY, partialTicks);
		if (command != null) {
			command.render(guiGraphics, mouseX, mouseY, partialTicks);
		}
		if (dps != null) {
			dps.render(guiGraphics, mouseX, mouseY, partialTicks);
		}
		if (title != null) {
			title.render(guiGraphics, mouseX, mouseY, partialTicks);
		}
		if (subtitle != null) {
			subtitle.render(guiGraphics, mouseX, mouseY, partialTicks);
		}
		// The tooltip is drawn last so it sits above the fields.
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Returns the first focused field in a fixed order, or null when none has focus. charTyped and
	 * keyPressed use it to send input to that field.
	 */
	private EditBox getFocusedTextField() {
		if (command != null && command.isFocused()) {
			return command;
		}
		if (dps != null && dps.isFocused()) {
			return dps;
		}
		if (title != null && title.isFocused()) {
			return title;
		}
		if (subtitle != null && subtitle.isFocused()) {
			return subtitle;
		}
		if (sizex.isFocused()) {
			return sizex;
		}
		if (sizey.isFocused()) {
			return sizey;
		}
		if (sizez.isFocused()) {
			return sizez;
		}
		return null;
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		EditBox f = getFocusedTextField();
		if (f != null && f.charTyped(codePoint, modifiers)) {
			return true;
		}
		return super.charTyped(codePoint, modifiers);
	}

	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// Escape closes the screen
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		EditBox f = getFocusedTextField();
		// While a field has focus it consumes every other key, whether or not the field handles
		// it. This stops typed letters from falling through to the container screen's own key
		// handling.
		if (f != null) {
			f.keyPressed(key, scanCode, modifiers);
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	@Override
	public void init() {
		super.init();
		// super.init has already set leftPos and topPos, and the add methods offset every field
		// from them.
		int sizeY = kind == ZoneKind.SPECIFIC_CLEAR ? ZoneGuiLayout.SPECIFIC_CLEAR_SIZE_ROW_Y : ZoneGuiLayout.SIZE_ROW_Y;
		// This may be null when no block entity is at the menu position, and in that case each
		// field falls back to its default.
		BlockEntity blockEntity = be();
		sizex = addSizeField("sizex", ZoneGuiLayout.SIZE_X_COLUMN, sizeY, blockEntity, "sizex", "5");
		sizey = addSizeField("sizey", ZoneGuiLayout.SIZE_Y_COLUMN, sizeY, blockEntity, "sizey", "5");
		sizez = addSizeField("sizez", ZoneGuiLayout.SIZE_Z_COLUMN, sizeY, blockEntity, "sizez", "5");
		switch (kind) {
			case COMMAND -> command = addTextField("command", 17, 24, 141, blockEntity, "command",
					"say Hello @p");
			case DAMAGE -> dps = addTextField("dps", 17, 24, 141, blockEntity, "dps", "2");
			case TITLE -> {
				title = addTextField("title", 17, 24, 141, blockEntity, "title", "Zone title");
				subtitle = addTextField("subtitle", 17, 61, 141, blockEntity, "subtitle", "");
			}
			default -> {
			}
		}
	}

	/**
	 * Looks up the block at the coordinates stored in the menu, using the player's level on the
	 * client side.
	 */
	private net.minecraft.world.level.block.entity.BlockEntity be() {
		return entity.level().getBlockEntity(new BlockPos(menu.x, menu.y, menu.z));
	}

	private EditBox addSizeField(String name, int x, int y, net.minecraft.world.level.block.entity.BlockEntity be,
			String nbtKey, String defaultValue) {
		// Sizes are read as doubles, so a stored 5 shows as "5.0", while a missing key shows the
		// plain default "5".
		String initial = be != null && be.getPersistentData().contains(nbtKey)
				? String.valueOf(be.getPersistentData().getDouble(nbtKey))
				: defaultValue;
		EditBox field = new EditBox(this.font, this.leftPos + x, this.topPos + y, 43, 18,
				Component.translatable("gui.block_effect.zone_config." + name));
		field.setMaxLength(32);
		// The value is set before the responder is attached, so the initial text is not sent to
		// the menu as an edit.
		field.setValue(initial);
		// The responder captures the field name, and the menu update carries it as the key that
		// updateMenuState later matches.
		field.setResponder(text -> {
			if (!menuStateUpdateActive) {
				menu.sendMenuStateUpdate(entity, 0, name, text, false);
			}
		});
		// Registered as a widget only, for focus and input; drawing happens in render.
		addWidget(field);
		return field;
	}

	private EditBox addTextField(String name, int x, int y, int width,
			net.minecraft.world.level.block.entity.BlockEntity be, String nbtKey, String defaultValue) {
		// Text settings are read as strings, unlike the size fields, and allow up to 8192
		// characters instead of 32.
		String initial = be != null && be.getPersistentData().contains(nbtKey)
				? be.getPersistentData().getString(nbtKey)
				: defaultValue;
		EditBox field = new EditBox(this.font, this.leftPos + x, this.topPos + y, width, 18,
				Component.translatable("gui.block_effect.zone_config." + name));
		field.setMaxLength(8192);
		field.setValue(initial);
		field.setResponder(text -> {
			if (!menuStateUpdateActive) {
				menu.sendMenuStateUpdate(entity, 0, name, text, false);
			}
		});
		// Only COMMAND and TITLE fields get the format hint, and it matches the hint label drawn
		// for those kinds in renderLabels.
		if (kind == ZoneKind.COMMAND || kind == ZoneKind.TITLE) {
			field.setHint(Component.translatable("gui.block_effect.zone_config.format_hint"));
		}
		addWidget(field);
		return field;
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// super.resize re-runs init, which rebuilds the fields from block entity data. The current
		// text is captured first so unsaved edits survive.
		String sx = sizex.getValue();
		String sy = sizey.getValue();
		String sz = sizez.getValue();
		String cmd = command != null ? command.getValue() : "";
		String dpsVal = dps != null ? dps.getValue() : "";
		String titleVal = title != null ? title.getValue() : "";
		String subVal = subtitle != null ? subtitle.getValue() : "";
		super.resize(minecraft, width, height);
		// The restore runs with menuStateUpdateActive false, so each restored value also passes
		// through the responders.
		sizex.setValue(sx);
		sizey.setValue(sy);
		sizez.setValue(sz);
		if (command != null) {
			command.setValue(cmd);
		}
		if (dps != null) {
			dps.setValue(dpsVal);
		}
		if (title != null) {
			title.setValue(titleVal);
		}
		if (subtitle != null) {
			subtitle.setValue(subVal);
		}
	}
}
