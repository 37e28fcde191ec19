package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.procedures.ModularslimeblockEntityWalksOnTheBlock2Procedure;
import net.pelvalin.world.inventory.SlimeT1Menu;
import net.pelvalin.world.inventory.SlimeT2Menu;
import net.pelvalin.world.inventory.SlimeT3Menu;
import net.pelvalin.world.inventory.SlimeT4Menu;
import net.pelvalin.world.inventory.SlimeT5Menu;
import net.pelvalin.world.inventory.SlimecreaMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A slime block that takes no fall damage and throws anything standing on it up by "propy" and
 * forward along its look by "propv", the values SlimepadcostprocedureProcedure stores from its
 * menus; the modifier opens the Slimecrea menu, each wrench its SlimeT menu.
 */
public class ModularslimeblockBlock extends ToolConfigBlock {
	public ModularslimeblockBlock() {
		// noOcclusion, unlike the slimepad, so faces touching this block still draw.
		super(BlockBehaviour.Properties.of().sound(SoundType.SLIME_BLOCK).strength(0.8f).noOcclusion(), () -> BlockEffectModBlockEntities.MODULARSLIMEBLOCK.get(), "Slime",
				SlimecreaMenu::new, SlimeT1Menu::new, SlimeT2Menu::new, SlimeT3Menu::new, SlimeT4Menu::new, SlimeT5Menu::new);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// Runs on every step, for any entity, before the launch below.
		ModularslimeblockEntityWalksOnTheBlock2Procedure.execute(entity);
		// Without a block entity the entity is not launched; a missing "propy" or "propv" reads as
		// 0.
		BlockEntity be = level.getBlockEntity(pos);
		if (be != null)
			launch(entity, be.getPersistentData().getDouble("propy"), be.getPersistentData().getDouble("propv"));
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		// Runs instead of the default fall damage, which it would otherwise follow.
		ModularslimeblockEntityWalksOnTheBlock2Procedure.execute(entity);
	}
}
