/*
 * A container screen that sets a kinetic platform's speed and smooth-return flag. init reads the
 * current values from the block entity's persistent data on the client, with defaults of 2.0 and
 * true. It builds a slider and a checkbox, then sends both values once through the menu. Edits are
 * sent the same way, tagged with element type 2 for the number and 1 for the boolean.
 * updateMenuState writes incoming values into the widgets, with menuStateUpdateActive keeping
 * their callbacks from sending those values back.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.KineticPlatformConfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class KineticPlatformConfigScreen extends AbstractContainerScreen<KineticPlatformConfigMenu>
		implements
			BlockEffectModScreens.ScreenAccessor {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectconfigtier_1.png");
	private final Player entity;
	/**
	 * True only while updateMenuState is applying values, so the widget callbacks can tell such
	 * changes from user input.
	 */
	private boolean menuStateUpdateActive = false;

	private ExtendedSlider speedSlider;
	private Checkbox smoothReturnBox;

	public KineticPlatformConfigScreen(KineticPlatformConfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only a Number with type 2 and the name "Speed" moves the slider; anything else is
		// ignored.
		if (elementType == 2 && elementState instanceof Number n && "Speed".equals(name)) {
			speedSlider.setValue(n.doubleValue());
		}
		if (elementType == 1 && elementState instanceof Boolean b && "SmoothReturn".equals(name)) {
			// The checkbox is toggled through onPress only when it differs, since onPress flips
			// rather than sets; the onValueChange it fires is silenced by the flag.
			if (smoothReturnBox.selected() != b)
				smoothReturnBox.onPress();
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// Blending lets the texture's alpha show through; it is switched off again so later draws
		// are unaffected.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size equals the image size, so the 176x166 image is drawn one-to-one at the
		// panel origin.
		guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_platform.speed"), 12, 18, 0xFFFF3333, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_platform.smooth_return"), 24, 58, 0xFF3C3C3C, false);
	}

	@Override
	public void init() {
		super.init();
		BlockEntity be = this.entity.level().getBlockEntity(BlockPos.containing(this.menu.x, this.menu.y, this.menu.z));
		double speed = 2.0;
		boolean smoothReturn = true;
		if (be != null) {
			CompoundTag d = be.getPersistentData();
			// Missing keys fall back to defaults: no speed key gives 2.0, and no smooth-return key
			// gives true; otherwise the stored boolean is used.
			speed = d.contains("platform_speed") ? d.getDouble("platform_speed") : 2.0;
			smoothReturn = !d.contains("platform_smooth_return") || d.getBoolean("platform_smooth_return");
		}
		// The slider runs from 0.1 to 16.0 in 0.1 steps with one decimal shown. applyValue sends
		// user changes but stays silent while updateMenuState sets the value.
		speedSlider = new ExtendedSlider(leftPos + 12, topPos + 30, 152, 18, Component.literal(""),
				Component.translatable("gui.block_effect.kinetic_platform.speed_suffix"), 0.1, 16.0, speed, 0.1, 1,
				true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "Speed", getValue(), false);
			}
		};
		addRenderableWidget(speedSlider);

		smoothReturnBox = Checkbox.builder(Component.translatable("gui.block_effect.kinetic_platform.smooth_return"), this.font)
				.pos(leftPos + 12, topPos + 72)
				.selected(smoothReturn)
				.onValueChange((checkbox, value) -> {
					if (!menuStateUpdateActive)
						this.menu.sendMenuStateUpdate(this.entity, 1, "SmoothReturn", value, false);
				})
				.build();
		addRenderableWidget(smoothReturnBox);

		// Sends the values as shown once on opening, so the menu holds them even if the player
		// changes nothing.
		if (!menuStateUpdateActive) {
			this.menu.sendMenuStateUpdate(this.entity, 2, "Speed", speedSlider.getValue(), false);
			this.menu.sendMenuStateUpdate(this.entity, 1, "SmoothReturn", smoothReturnBox.selected(), false);
		}
	}
}
