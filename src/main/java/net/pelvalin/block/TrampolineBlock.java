package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.TrampoMenu;
import net.pelvalin.world.inventory.TrampoT1Menu;
import net.pelvalin.world.inventory.TrampoT2Menu;
import net.pelvalin.world.inventory.TrampoT3Menu;
import net.pelvalin.world.inventory.TrampoT4Menu;
import net.pelvalin.world.inventory.TrampoT5Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bounces anything standing on it up by "propy" and along its look by "propv", the values
 * AnchorcostprocedureProcedure stores from the Trampo menus; the modifier opens the Trampo menu,
 * each wrench its TrampoT menu.
 */
public class TrampolineBlock extends ToolConfigBlock {
	public TrampolineBlock() {
		// The modifier opens Trampo, and the five TrampoT menus follow the ToolConfigBlock wrench
		// order.
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOL).strength(0.8f), () -> BlockEffectModBlockEntities.TRAMPOLINE.get(), "Trampo",
				TrampoMenu::new, TrampoT1Menu::new, TrampoT2Menu::new, TrampoT3Menu::new, TrampoT4Menu::new, TrampoT5Menu::new);
	}

	@Override
	protected void applyDefaults(CompoundTag data) {
		// Strength 2 gives an upward speed of about 0.65, close to three blocks of height.
		if (!data.contains("propy"))
			data.putDouble("propy", 2);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// This runs on both client and server, unlike the teleport block.
		BlockEntity be = level.getBlockEntity(pos);
		// A missing "propv" reads as 0, so a new trampoline bounces straight up. "propy" 4 would
		// give 0.92.
		if (be != null)
			launch(entity, be.getPersistentData().getDouble("propy"), be.getPersistentData().getDouble("propv"));
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		// No super call: landing on the trampoline deals no fall damage.
	}
}
