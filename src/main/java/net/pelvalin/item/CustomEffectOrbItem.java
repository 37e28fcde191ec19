package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Catalog orb giving one custom effect with the duration and amplifier of its catalog row.
 * ItemOrbUseMixin skips this class, so its use reports the discovery itself.
 */
public class CustomEffectOrbItem extends TierOrbItem {
	public CustomEffectOrbItem(DeferredHolder<MobEffect, MobEffect> effect, int durationTicks, int amplifier, OrbTier tier) {
		// Unlike the fixed-effect orbs, the duration and amplifier come in as explicit arguments.
		super(tier, durationTicks, amplifier, null, effect);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// super.use runs first, so the effect is applied before the discovery is reported. Its
		// result is returned unchanged.
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// Only a server player reports the discovery. On the client the check fails, and the key
		// is this orb's registry id.
		if (entity instanceof ServerPlayer _player)
			DiscoveryLogic.onOrbUsed(_player, BuiltInRegistries.ITEM.getKey(this));
		return ar;
	}
}
