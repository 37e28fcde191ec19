package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.GivezoneguiMenu;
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

/**
 * Configuration screen of the give zone: the item id to give, the cooldown in seconds and the zone
 * size, as text fields (element type 0) named after the block's persistent data keys "item",
 * "cooldown", "sizex", "sizey" and "sizez", which GivezoneSaveProcedure saves on close.
 */
public class GivezoneguiScreen extends AbstractContainerScreen<GivezoneguiMenu> implements BlockEffectModScreens.ScreenAccessor {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("block_effect", "textures/screens/givezonegui.png");
	private final Player entity;
	/**
	 * Set while updateMenuState writes into the fields, so their responders do not send the same
	 * text straight back.
	 */
	private boolean menuStateUpdateActive = false;
	/** Fields by name, in creation order. */
	private final Map<String, EditBox> fields = new LinkedHashMap<>();

	public GivezoneguiScreen(GivezoneguiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.entity = container.entity;
		// The whole texture is stretched over imageWidth by imageHeight, so these sizes and the
		// texture's layout must agree.
		this.imageWidth = 185;
		this.imageHeight = 175;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only text states for a known field name are applied; any other element type or name is
		// ignored.
		if (elementType == 0 && elementState instanceof String newText) {
			EditBox field = fields.get(name);
			if (field != null)
				field.setValue(newText);
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates are relative to leftPos and topPos, since container screens draw labels in
		// image space.
		guiGraphics.drawString(font, Component.translatable("gui.block_effect.givezonegui.label_item"), 12, 8, -12829636, false);
		// Cooldown shares the sizez column, so its label lines up above its field.
		guiGraphics.drawString(font, Component.translatable("gui.block_effect.givezonegui.label_cooldown"), ZoneGuiLayout.SIZE_Z_COLUMN, 8, -12829636, false);
		guiGraphics.drawString(font, Component.translatable("gui.block_effect.givezonegui.label_zone"), 8, 40, -12829636, false);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The fields are added with addWidget, so super.render does not draw them.
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		for (EditBox field : fields.values())
			field.render(guiGraphics, mouseX, mouseY, partialTicks);
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	private EditBox getFocusedTextField() {
		for (EditBox field : fields.values())
			if (field.isFocused())
				return field;
		return null;
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		EditBox f = getFocusedTextField();
		// A character the field rejects goes on to the screen's default handling.
		if (f != null && f.charTyped(codePoint, modifiers))
			return true;
		return super.charTyped(codePoint, modifiers);
	}

	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// Escape closes the container on both sides, so the close procedure saves the fields.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		// A focused field takes every other key, so the inventory key cannot close the screen
		// while typing.
		EditBox f = getFocusedTextField();
		if (f != null) {
			// The field's result is ignored: the key counts as handled either way.
			f.keyPressed(key, scanCode, modifiers);
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	@Override
	public void init() {
		super.init();
		// init runs again on resize; without clearing, render would keep drawing the previous
		// boxes.
		fields.clear();
		// A missing block entity leaves every field at its default: empty item, cooldown 0, sizes
		// 5.
		BlockEntity be = entity.level().getBlockEntity(new BlockPos(menu.x, menu.y, menu.z));
		addField("item", 12, 20, 100, 8192, be != null && be.getPersistentData().contains("item") ? be.getPersistentData().getString("item") : "");
		addField("cooldown", ZoneGuiLayout.SIZE_Z_COLUMN, 20, 43, 32, number(be, "cooldown", "0"));
		int sizeY = ZoneGuiLayout.SPECIFIC_CLEAR_SIZE_ROW_Y;
		addField("sizex", ZoneGuiLayout.SIZE_X_COLUMN, sizeY, 43, 32, number(be, "sizex", "5"));
		addField("sizey", ZoneGuiLayout.SIZE_Y_COLUMN, sizeY, 43, 32, number(be, "sizey", "5"));
		addField("sizez", ZoneGuiLayout.SIZE_Z_COLUMN, sizeY, 43, 32, number(be, "sizez", "5"));
	}

	/**
	 * A stored number is shown as a double, so 5 shows as "5.0"; a block with no stored value starts
	 * with the default.
	 */
	private static String number(BlockEntity be, String nbtKey, String defaultValue) {
		return be != null && be.getPersistentData().contains(nbtKey) ? String.valueOf(be.getPersistentData().getDouble(nbtKey)) : defaultValue;
	}

	private void addField(String name, int x, int y, int width, int maxLength, String initial) {
		EditBox field = new EditBox(this.font, this.leftPos + x, this.topPos + y, width, 18, Component.translatable("gui.block_effect.givezonegui." + name));
		// Set before the value, so an initial text over the limit is cut to it.
		field.setMaxLength(maxLength);
		field.setResponder(text -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 0, name, text, false);
		});
		// Set after the responder, so the shown value is also in the menu state and closing
		// without an edit keeps it.
		field.setValue(initial);
		addWidget(field);
		// The map keeps creation order, which is the order of drawing and of the focus search.
		fields.put(name, field);
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// init builds new fields from the block's data, so the typed text is kept and put back.
		Map<String, String> values = new HashMap<>();
		for (Map.Entry<String, EditBox> e : fields.entrySet())
			values.put(e.getKey(), e.getValue().getValue());
		// super.resize calls init, which recreates all five names, so each get below finds its
		// field; setValue then resends the typed text.
		super.resize(minecraft, width, height);
		for (Map.Entry<String, String> e : values.entrySet())
			fields.get(e.getKey()).setValue(e.getValue());
	}
}
