package net.pelvalin.client.gui;

import net.pelvalin.procedures.ChangevaluetpProcedure;
import net.pelvalin.world.inventory.TPT2Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block opened with the palebone wrench: offsets dx, dy, dz (like TPT4Screen, narrower
 * ranges), read on close by TpcostprocedureProcedure.
 */
public class TPT2Screen extends SliderConfigScreen<TPT2Menu> {
	public TPT2Screen(TPT2Menu container, Inventory inventory, Component text) {
		// The "tpt_2" key and tier 2 go to SliderConfigScreen; dx and dz span -10..10 and dy
		// -3..3.
		super(container, inventory, text, container.entity, "tpt_2", 2,
				new Spec("dx", -10, 10, 2, 1, 0),
				new Spec("dy", -3, 3, 0, 1, 0),
				new Spec("dz", -10, 10, 0, 1, 0));
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Drawn after the inherited labels. -12829636 is 0xFF3C3C3C, opaque dark grey, drawn
		// without shadow at (9, 119).
		super.renderLabels(guiGraphics, mouseX, mouseY);
		// Target preview, recomputed every frame from the block position and the offsets.
		guiGraphics.drawString(this.font, ChangevaluetpProcedure.execute(menu.x, menu.y, menu.z, entity), 9, 119, -12829636, false);
	}
}
