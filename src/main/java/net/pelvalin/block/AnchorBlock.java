package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.AnchorCreaMenu;
import net.pelvalin.world.inventory.AnchorT1Menu;
import net.pelvalin.world.inventory.AnchorT2Menu;
import net.pelvalin.world.inventory.AnchorT3Menu;
import net.pelvalin.world.inventory.AnchorT4Menu;
import net.pelvalin.world.inventory.AnchorT5Menu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Holds the strengths of the anchor jump: AnchorJumpOnKeyPressedProcedure reads "propy" and
 * "propv" from the first anchor around a player who presses the anchor key in mid-air.
 */
public class AnchorBlock extends ToolConfigBlock {
	/**
	 * ToolConfigBlock receives the block entity type, the name "Anchor" and the six anchor menus
	 * in the order Crea, T1 to T5.
	 */
	public AnchorBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.CHAIN).strength(2f), () -> BlockEffectModBlockEntities.ANCHOR.get(), "Anchor",
				AnchorCreaMenu::new, AnchorT1Menu::new, AnchorT2Menu::new, AnchorT3Menu::new, AnchorT4Menu::new, AnchorT5Menu::new);
	}

	/**
	 * Only absent keys are written, so strengths already set on this anchor survive.
	 */
	@Override
	protected void applyDefaults(CompoundTag data) {
		// The strengths the first twig wrench stage buys: vertical 1.5, horizontal 0.3.
		if (!data.contains("propy"))
			data.putDouble("propy", 1.5);
		if (!data.contains("propv"))
			data.putDouble("propv", 0.3);
	}
}
