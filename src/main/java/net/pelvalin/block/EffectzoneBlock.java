package net.pelvalin.block;

import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Gives the players in its "sizex" by "sizey" by "sizez" zone the effect "effect_id" (for example
 * minecraft:speed) for "time" seconds at amplifier "level" - 1, renewed each tick while they stay.
 * The modifier opens the Effectzoneconfig menu.
 */
public class EffectzoneBlock extends LegacyZoneBlock {
	public EffectzoneBlock() {
		super(() -> BlockEffectModBlockEntities.EFFECTZONE.get(), "Effectzoneconfig", EffectzoneconfigMenu::new);
	}

	@Override
	protected void tickZone(ServerLevel level, BlockPos pos, AABB zone) {
		MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.tryParse(ZoneHelper.getNbtString(level, pos, "effect_id")));
		// A blank or unknown id gives nothing.
		if (effect == null)
			return;
		// MobEffectInstance takes a holder, not the bare effect.
		Holder<MobEffect> holder = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
		// Missing values fall back to 5 seconds at level 1, as on an effect block.
		int duration = (int) (ZoneHelper.getNbtDouble(level, pos, "time", 5) * 20);
		// A "level" of 3 gives amplifier 2, and 0 or less clamps to 0.
		int amplifier = Math.max(0, (int) ZoneHelper.getNbtDouble(level, pos, "level", 1) - 1);
		for (Player player : level.getEntitiesOfClass(Player.class, zone)) {
			// Not ambient, with particles shown.
			player.addEffect(new MobEffectInstance(holder, duration, amplifier, false, true));
		}
	}
}
