/*
 * Handles attacks before damage is applied and runs several effect rules against the attacker and
 * the victim. An attacker with Vampire heals on player attacks. An attacker with Antigravity at
 * amplifier 1 or more passes it on, Shadow makes a mob victim drop its target, and Freezer puts
 * Freeze on the victim. Every rule needs a damage source, a victim and an attacking entity, or
 * nothing happens.
 */
package net.pelvalin.procedures;

import javax.annotation.Nullable;

import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber
public class VampirismEffectOnHitProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingDamageEvent.Pre event) {
		if (event.getEntity() != null) {
			// The damage passed on is the event's original amount, read before any changes to it.
			execute(event, event.getEntity().level(), event.getSource(), event.getEntity(), event.getSource().getEntity(), event.getOriginalDamage());
		}
	}

	/**
	 * Lets other code run the same rules without an event.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, damagesource, entity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, Entity sourceentity, double amount) {
		// Damage with no source entity returns here, before any rule is checked.
		if (damagesource == null || entity == null || sourceentity == null)
			return;
		if (damagesource.is(DamageTypes.PLAYER_ATTACK)) {
			// Healing equals damage times (amplifier + 1) times 0.2: 10 damage at amplifier 1
			// restores 4 health, capped at the attacker's maximum by setHealth.
			if (sourceentity instanceof LivingEntity _livEnt0 && _livEnt0.hasEffect(BlockEffectModMobEffects.VAMPIRE)
					&& sourceentity instanceof LivingEntity _entity)
				_entity.setHealth((float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1)
						+ amount * ((sourceentity instanceof LivingEntity _livEnt && _livEnt.hasEffect(BlockEffectModMobEffects.VAMPIRE) ? _livEnt.getEffect(BlockEffectModMobEffects.VAMPIRE).getAmplifier() : 0) + 1) * 0.2));
		}
		// Only an attacker with Antigravity at amplifier 1 or higher spreads it, giving the victim
		// amplifier 1 for 200 ticks.
		if (damagesource.is(DamageTypes.PLAYER_ATTACK)
				&& (((sourceentity instanceof LivingEntity _livEnt1 && _livEnt1.hasEffect(BlockEffectModMobEffects.ANTIGRAVITY))
						? _livEnt1.getEffect(BlockEffectModMobEffects.ANTIGRAVITY).getAmplifier()
						: 0) >= 1)) {
			if (entity instanceof LivingEntity _entity)
				if (!_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.ANTIGRAVITY, 200, 1, false, false));
		}
		// This applies to any damage type, not only player attacks.
		if (sourceentity instanceof LivingEntity _livEnt2 && _livEnt2.hasEffect(BlockEffectModMobEffects.SHADOW)) {
			if (entity instanceof Mob _entity)
				_entity.setTarget(null);
		}
		// Freeze copies the attacker's remaining Freezer duration and amplifier, so a 100-tick
		// Freezer at amplifier 2 gives Freeze at amplifier 2 for 100 ticks.
		if (sourceentity instanceof LivingEntity _livEnt3 && _livEnt3.hasEffect(BlockEffectModMobEffects.FREEZER)) {
			if (entity instanceof LivingEntity _entity)
				if (!_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZE, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.hasEffect(BlockEffectModMobEffects.FREEZER) : false)
							? (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getEffect(BlockEffectModMobEffects.FREEZER).getDuration() : 0)
							: 0, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.hasEffect(BlockEffectModMobEffects.FREEZER) : false)
									? (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getEffect(BlockEffectModMobEffects.FREEZER).getAmplifier() : 0)
									: 0, false, false));
		}
		if (damagesource.is(DamageTypes.FALL)) {
			if (world.getBlockState(BlockPos.containing(entity.getX(), entity.getY() - 1, entity.getZ())).getBlock() == BlockEffectModBlocks.MODULARSLIMEBLOCK.get()
					&& entity instanceof Player _player) {
				_player.getAbilities().invulnerable = true;
				_player.onUpdateAbilities();
			}
			if (entity instanceof Player _player) {
				_player.getAbilities().invulnerable = false;
				_player.onUpdateAbilities();
			}
		}
	}
}
