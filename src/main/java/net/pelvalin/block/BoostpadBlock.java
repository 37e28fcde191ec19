package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.BPCreaMenu;
import net.pelvalin.world.inventory.BPT1Menu;
import net.pelvalin.world.inventory.BPT2Menu;
import net.pelvalin.world.inventory.BPT3Menu;
import net.pelvalin.world.inventory.BPT4Menu;
import net.pelvalin.world.inventory.BPT5Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Launches an entity forward along its look with the strength "prop", at the height of one jump.
 * After a launch the entity must wait "timecharge" ticks before a boost pad launches it again.
 */
public class BoostpadBlock extends ToolConfigBlock {
	public BoostpadBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1f), () -> BlockEffectModBlockEntities.BOOSTPAD.get(), "BP",
				BPCreaMenu::new, BPT1Menu::new, BPT2Menu::new, BPT3Menu::new, BPT4Menu::new, BPT5Menu::new);
	}

	/**
	 * Only absent keys are written, so settings already chosen on this pad survive.
	 */
	@Override
	protected void applyDefaults(CompoundTag data) {
		// The cheapest settings on the BP menu cost curves: strength 3 and a charge time of 8.
		if (!data.contains("prop"))
			data.putDouble("prop", 3);
		if (!data.contains("timecharge"))
			data.putDouble("timecharge", 8);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		BlockEntity be = level.getBlockEntity(pos);
		// Without a block entity there are no settings, so nothing launches.
		if (be == null)
			return;
		CompoundTag data = be.getPersistentData();
		// The last launch time is kept per entity, so one player's recharge never holds back
		// another player on the same pad.
		long now = level.getGameTime();
		// Example: launched at game time 100 with timecharge 8, the entity can launch again at 108
		// at the earliest. An entity never launched reads 0, so it launches at once.
		if (now - entity.getPersistentData().getLong("be_boostpad_tick") < data.getDouble("timecharge"))
			return;
		entity.getPersistentData().putLong("be_boostpad_tick", now);
		launch(entity, 1, data.getDouble("prop"));
	}
}
