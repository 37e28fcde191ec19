package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FreezeEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Lifts the movement lock of FreezeOnEffectActiveTickProcedure and resets its cycle, so the
		// next freeze starts by drawing a new length and delay.
		if (entity instanceof LivingEntity _entity)
			_entity.getAttribute(Attributes.MOVEMENT_SPEED).removeModifier(ResourceLocation.parse("block_effect:freeze"));
		{
			// Both timers go to 0 even for a non-living entity; the modifier id above must match
			// the one the tick procedure adds.
			BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
			_vars.freeze_timer = 0;
			_vars.freeze_delay = 0;
			_vars.markSyncDirty();
		}
	}
}
