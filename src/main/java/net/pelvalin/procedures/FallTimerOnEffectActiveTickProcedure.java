/*
 * Server-side handlers for the FALL_TIMER effect. Each active tick writes the remaining duration
 * of the effect to the player's action bar.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/** Эффект Falltimer: на экране (actionbar) — оставшееся время;
 * по окончании эффекта — {@link FallblockTeleportProcedure}. */
public class FallTimerOnEffectActiveTickProcedure {

	public static void execute(LivingEntity entity) {
		if (entity.level().isClientSide())
			return;
		if (!(entity instanceof ServerPlayer player))
			return;
		MobEffectInstance inst = player.getEffect(BlockEffectModMobEffects.FALL_TIMER);
		if (inst == null)
			return;
		int ticks = inst.getDuration();
		// Switches between two formatting prefixes every 4 ticks, so the countdown blinks.
		boolean bright = (player.tickCount / 4) % 2 == 0;
		String color = bright ? "\u00a7c\u00a7l" : "\u00a74";
		// Passing true sends the text to the action bar instead of chat.
		player.displayClientMessage(Component.literal(color + formatRemaining(ticks)), true);
	}

	public static void onEffectEnded(LivingEntity entity) {
		if (entity.level().isClientSide())
			return;
		FallblockTeleportProcedure.execute(entity.level(), entity);
	}

	private static String formatRemaining(int ticks) {
		// Rounds up to whole seconds. For example, 21 ticks gives 2, 20 gives 1, and 1250 gives
		// 63, which prints as "1:03". Under a minute only the seconds print, and negative
		// durations clamp to 0.
		int totalSec = Math.max(0, (ticks + 19) / 20);
		int min = totalSec / 60;
		int sec = totalSec % 60;
		if (min > 0)
			return min + ":" + (sec < 10 ? "0" : "") + sec;
		return String.valueOf(totalSec);
	}
}
