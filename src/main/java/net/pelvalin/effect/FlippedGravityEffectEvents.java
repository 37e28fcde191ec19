/*
 * Turns a player's gravity back on when the flipped-gravity effect expires or is removed, unless
 * something else still needs it off. Both handlers feed one check that stops for other effects,
 * non-players, an active inverted-gravity state, or remaining inverted-gravity or no-gravity
 * durations in the player's variables.
 */
package net.pelvalin.effect;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.InvertedGravityActive;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber
public class FlippedGravityEffectEvents {
	@SubscribeEvent
	public static void onExpired(MobEffectEvent.Expired event) {
		clearNoGravityIfNeeded(event);
	}

	@SubscribeEvent
	public static void onRemoved(MobEffectEvent.Remove event) {
		clearNoGravityIfNeeded(event);
	}

	private static void clearNoGravityIfNeeded(MobEffectEvent event) {
		if (event.getEffectInstance() == null) {
			return;
		}
		if (!event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.FLIPPED_GRAVITY)) {
			return;
		}
		if (!(event.getEntity() instanceof Player player)) {
			return;
		}
		if (InvertedGravityActive.isActive(player)) {
			return;
		}

		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		if ((int) vars.invertedGravityDurationTicks > 0 || (int) vars.noGravityDurationTicks > 0) {
			return;
		}
		// A player who is flying is skipped, so only a no-gravity player who isn't flying is
		// changed.
		if (player.isNoGravity() && !player.getAbilities().flying) {
			player.setNoGravity(false);
		}
	}
}
