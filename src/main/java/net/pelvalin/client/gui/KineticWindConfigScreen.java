/*
 * A container screen that configures either a fan or a propeller, chosen by the menu's kind. A fan
 * gets two sliders (strength and range) and any other kind gets three (blade length, rpm and push
 * strength). Each slider starts from the block entity's persistent data, or a default, clamped
 * into its range. Slider changes send type-2 menu updates keyed by the slider's name, and init
 * sends all values once after building. updateMenuState maps incoming names onto slider1 to
 * slider3 by position, and menuStateUpdateActive stops those writes from being sent back.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.KineticWindConfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class KineticWindConfigScreen extends AbstractContainerScreen<KineticWindConfigMenu>
		implements
			BlockEffectModScreens.ScreenAccessor {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectconfigtier_1.png");
	private final Player entity;
	/**
	 * Fixed at construction; decides which sliders init builds and which labels renderLabels
	 * draws.
	 */
	private final KineticWindModifierInteract.WindKind kind;
	private boolean menuStateUpdateActive = false;

	private ExtendedSlider slider1;
	private ExtendedSlider slider2;
	/**
	 * Created only for non-fan kinds.
	 */
	private ExtendedSlider slider3;

	public KineticWindConfigScreen(KineticWindConfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.entity = container.entity;
		this.kind = container.kind;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		if (elementType == 2 && elementState instanceof Number n) {
			switch (name) {
				// Names map by slot, not meaning: Strength and BladeLength both drive slider1, and
				// Range and Rpm both drive slider2, because each kind builds only one set. Unknown
				// names fall to the empty default.
				case "Strength", "BladeLength" -> slider1.setValue(n.doubleValue());
				case "Range", "Rpm" -> slider2.setValue(n.doubleValue());
				case "PushStrength" -> slider3.setValue(n.doubleValue());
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
		guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		if (kind == KineticWindModifierInteract.WindKind.FAN) {
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.fan.strength"), 12, 18, 0xFFFF3333, false);
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.fan.range"), 12, 48, 0xFFFF3333, false);
		} else {
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.propeller.blade"), 12, 18, 0xFFFF3333, false);
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.propeller.rpm"), 12, 48, 0xFFFF3333, false);
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.propeller.push"), 12, 78, 0xFFFF3333, false);
		}
	}

	@Override
	public void init() {
		super.init();
		BlockEntity be = this.entity.level().getBlockEntity(BlockPos.containing(this.menu.x, this.menu.y, this.menu.z));
		if (kind == KineticWindModifierInteract.WindKind.FAN) {
			// Defaults apply per key when the block entity is missing or the key is absent.
			double strength = 0.22;
			int range = 6;
			if (be != null) {
				CompoundTag d = be.getPersistentData();
				if (d.contains("fan_strength"))
					strength = d.getDouble("fan_strength");
				if (d.contains("fan_range"))
					range = d.getInt("fan_range");
			}
			// Strength runs from -1 to 1 in 0.05 steps; Range runs from 2 to 16 in whole steps.
			slider1 = addSlider(30, strength, -1, 1, 0.05, "Strength");
			slider2 = addSlider(60, range, 2, 16, 1, "Range");
			syncFan();
		} else {
			int blade = 3;
			double rpm = 24.0;
			double push = 0.35;
			if (be != null) {
				CompoundTag d = be.getPersistentData();
				blade = d.contains("blade_length") ? d.getInt("blade_length") : 3;
				rpm = d.contains("rpm") ? d.getDouble("rpm") : 24.0;
				push = d.contains("push_strength") ? d.getDouble("push_strength") : 0.35;
			}
			slider1 = addSlider(30, blade, 1, 8, 1, "BladeLength");
			// Rpm runs from -120 to 120 in steps of 6; blade length runs from 1 to 8 and push
			// strength from 0.05 to 2.0.
			slider2 = addSlider(60, rpm, -120, 120, 6, "Rpm");
			slider3 = addSlider(90, push, 0.05, 2.0, 0.05, "PushStrength");
			syncPropeller();
		}
	}

	/**
	 * Stored values outside the range are clamped before display: a saved fan_range of 20 shows as
	 * 16, and the init sync then sends 16. Strength and PushStrength show two decimals and the
	 * rest none. The key is captured by applyValue, so each slider reports under its own name.
	 */
	private ExtendedSlider addSlider(int y, double value, double min, double max, double step, String key) {
		ExtendedSlider s = new ExtendedSlider(leftPos + 12, topPos + y, 152, 18, Component.literal(""), Component.empty(), min, max,
				Mth.clamp(value, min, max), step,
				key.equals("Strength") || key.equals("PushStrength") ? 2 : 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, key, getValue(), false);
			}
		};
		addRenderableWidget(s);
		return s;
	}

	private void syncFan() {
		// Sends the clamped initial values, so the menu matches the sliders even before any edit.
		if (!menuStateUpdateActive) {
			this.menu.sendMenuStateUpdate(this.entity, 2, "Strength", slider1.getValue(), false);
			this.menu.sendMenuStateUpdate(this.entity, 2, "Range", slider2.getValue(), false);
		}
	}

	private void syncPropeller() {
		if (!menuStateUpdateActive) {
			// Values are sent as doubles even for the whole-number sliders, for example blade
			// length 3 as 3.0.
			this.menu.sendMenuStateUpdate(this.entity, 2, "BladeLength", slider1.getValue(), false);
			this.menu.sendMenuStateUpdate(this.entity, 2, "Rpm", slider2.getValue(), false);
			this.menu.sendMenuStateUpdate(this.entity, 2, "PushStrength", slider3.getValue(), false);
		}
	}
}
