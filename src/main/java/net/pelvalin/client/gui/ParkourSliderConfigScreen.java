/*
 * Client screen that sets one timing value for a parkour block with a slider running from 0.5 to
 * the menu's maxTime in steps of 0.5 seconds. The value is the break time for BRITTLE blocks and
 * the toggle period for other kinds. init reads the current value from the block entity at the
 * menu's position, builds the slider, and reports its value to the menu through
 * sendMenuStateUpdate. Values arriving through updateMenuState are applied to the slider while a
 * flag stops them being sent back.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.ParkourSliderConfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class ParkourSliderConfigScreen extends AbstractContainerScreen<ParkourSliderConfigMenu>
		implements BlockEffectModScreens.ScreenAccessor {
	private final Player entity;
	/**
	 * Chooses both the title translation key and which stored value the slider starts from.
	 */
	private final ParkourWrenchInteract.ConfigKind kind;

	public ParkourSliderConfigScreen(ParkourSliderConfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.entity = container.entity;
		this.kind = container.kind;
		this.imageWidth = 150;
		this.imageHeight = 110;
	}

	/**
	 * Set to true only while updateMenuState runs; applyValue checks it so incoming values are not
	 * sent back to the menu.
	 */
	private boolean menuStateUpdateActive = false;

	private ExtendedSlider slider;

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Accepts only element type 2 with a numeric value under the name "SliderValue", which is
		// the same type and name this screen sends.
		if (elementType == 2 && elementState instanceof Number n) {
			if (name.equals("SliderValue")) {
				slider.setValue(n.doubleValue());
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectconfigtier_1.png");

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draws the whole texture at 1:1 scale, because the declared texture size equals the image
		// size.
		guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The key is built from the lower-cased kind name; for example BRITTLE gives
		// "gui.block_effect.parkour_slider.brittle.label".
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.parkour_slider." + kind.name().toLowerCase() + ".label"), 20, 8, -52429, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.parkour_slider.label_seconds"), 40, 67, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		String nbtKey = kind == ParkourWrenchInteract.ConfigKind.BRITTLE ? "break_time" : "toggle_period";
		// This value is used when there is no block entity at the position or it has no stored
		// value under nbtKey.
		double current = 2.0;
		BlockEntity be = entity.level().getBlockEntity(
				BlockPos.containing(menu.x, menu.y, menu.z));
		// Brittle blocks are read through their getter; any other block entity is read from its
		// persistent data under nbtKey.
		if (kind == ParkourWrenchInteract.ConfigKind.BRITTLE && be instanceof BrittleBlockEntity brittle) {
			current = brittle.getBreakTime();
		} else if (be != null && be.getPersistentData().contains(nbtKey)) {
			current = be.getPersistentData().getDouble(nbtKey);
		}
		this.slider = new ExtendedSlider(this.leftPos + 13, this.topPos + 82, 124, 20, Component.literal(""), Component.literal("s"),
				0.5, menu.maxTime, current, 0.5, 0, true) {
			@Override
			protected void applyValue() {
				// Don't echo back values that are being applied from a menu state update
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "SliderValue", getValue(), false);
			}
		};
		this.addRenderableWidget(slider);
		// Send the initial slider value unless a menu state update is being applied
		if (!menuStateUpdateActive)
			menu.sendMenuStateUpdate(entity, 2, "SliderValue", slider.getValue(), false);
	}
}
