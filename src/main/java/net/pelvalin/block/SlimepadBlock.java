package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.SPCreaMenu;
import net.pelvalin.world.inventory.SPT1Menu;
import net.pelvalin.world.inventory.SPT2Menu;
import net.pelvalin.world.inventory.SPT3Menu;
import net.pelvalin.world.inventory.SPT4Menu;
import net.pelvalin.world.inventory.SPT5Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Throws anything standing on it up by "propy" and forward along its look by "propv", the values
 * SlimepadcostprocedureProcedure stores from the SP menus.
 */
public class SlimepadBlock extends ToolConfigBlock {
	public SlimepadBlock() {
		// No noOcclusion, unlike the modular slime block, so faces touching the pad are culled.
		super(BlockBehaviour.Properties.of().sound(SoundType.SLIME_BLOCK).strength(0.8f), () -> BlockEffectModBlockEntities.SLIMEPAD.get(), "SP",
				SPCreaMenu::new, SPT1Menu::new, SPT2Menu::new, SPT3Menu::new, SPT4Menu::new, SPT5Menu::new);
	}

	/**
	 * Fills only keys not yet present, so values set through the menus are kept.
	 */
	@Override
	protected void applyDefaults(CompoundTag data) {
		// Higher than the trampoline's default: upward speed about 0.8, plus a small forward push.
		if (!data.contains("propy"))
			data.putDouble("propy", 3);
		if (!data.contains("propv"))
			data.putDouble("propv", 1);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// Without a block entity the entity is not launched; a missing key reads as 0.
		BlockEntity be = level.getBlockEntity(pos);
		if (be != null)
			launch(entity, be.getPersistentData().getDouble("propy"), be.getPersistentData().getDouble("propv"));
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		// No super call: landing on the pad deals no fall damage.
	}
}
