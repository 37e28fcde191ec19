// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the game bus when an effect is added to, removed from or runs out on a living entity. */
public abstract class MobEffectEvent extends LivingEvent {
	private final MobEffectInstance effectInstance;

	protected MobEffectEvent(LivingEntity living, MobEffectInstance effectInstance) {
		super(living);
		this.effectInstance = effectInstance;
	}

	public MobEffectInstance getEffectInstance() {
		return effectInstance;
	}

	public static class Added extends MobEffectEvent {
		private final MobEffectInstance oldEffectInstance;
		private final Entity source;

		public Added(LivingEntity living, MobEffectInstance oldEffectInstance, MobEffectInstance newEffectInstance, Entity source) {
			super(living, newEffectInstance);
			this.oldEffectInstance = oldEffectInstance;
			this.source = source;
		}

		public MobEffectInstance getOldEffectInstance() {
			return oldEffectInstance;
		}

		public Entity getEffectSource() {
			return source;
		}
	}

	/** Cancelling it keeps the effect. */
	public static class Remove extends MobEffectEvent implements ICancellableEvent {
		public Remove(LivingEntity living, MobEffectInstance effectInstance) {
			super(living, effectInstance);
		}
	}

	public static class Expired extends MobEffectEvent {
		public Expired(LivingEntity living, MobEffectInstance effectInstance) {
			super(living, effectInstance);
		}
	}
}
