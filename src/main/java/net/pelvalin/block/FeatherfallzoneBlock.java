package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Players in the zone, 10 wide, 3 tall and 10 deep around the block, fall slowly: slow falling is
 * renewed each tick and runs out half a second after they leave.
 */
public class FeatherfallzoneBlock extends LegacyZoneBlock {
	public FeatherfallzoneBlock() {
		// No menu factory is passed, unlike the configurable zones.
		super(() -> BlockEffectModBlockEntities.FEATHERFALLZONE.get(), "Featherfallzone", null);
	}

	@Override
	protected void tickZone(ServerLevel level, BlockPos pos, AABB zone) {
		for (Player player : level.getEntitiesOfClass(Player.class, zone)) {
			// Not ambient and without particles, so players in the zone show no effect swirls.
			player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 10, 0, false, false));
		}
	}
}
