package net.pelvalin.procedures;

import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Extra air drain for players underwater, run each tick while the effect is active.
 */
public class HeavyBreathOnEffectActiveTickProcedure {
	public static void execute(LivingEntity target, int amplifier) {
		if (target.level().isClientSide() || !(target instanceof Player player))
			return;
		// Creative or invulnerable players are exempt, the same as with normal drowning.
		if (player.getAbilities().invulnerable || player.getAbilities().instabuild)
			return;

		if (!player.isEyeInFluid(FluidTags.WATER))
			return;

		int level = Mth.clamp(amplifier + 1, 1, 255);
		// Amplifier 0 gives level 1 and a drain of 1; amplifier 3 gives level 4 and a drain of 3,
		// on top of the vanilla drain.
		int extraDrain = 1 + (level / 2);
		int air = player.getAirSupply();
		// Air is floored at -19, one above the vanilla point at which drowning damage begins, so the
		// next vanilla drain lands exactly on -20 and never runs past it.
		player.setAirSupply(Math.max(-19, air - extraDrain));
	}
}
