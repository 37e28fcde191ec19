// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Posted before damage is taken from health; a listener may change the amount. */
public abstract class LivingDamageEvent extends LivingEvent {
	private final DamageSource source;
	private final float originalDamage;

	protected LivingDamageEvent(LivingEntity entity, DamageSource source, float originalDamage) {
		super(entity);
		this.source = source;
		this.originalDamage = originalDamage;
	}

	public DamageSource getSource() {
		return source;
	}

	public float getOriginalDamage() {
		return originalDamage;
	}

	public static class Pre extends LivingDamageEvent {
		private float newDamage;

		public Pre(LivingEntity entity, DamageSource source, float damage) {
			super(entity, source, damage);
			this.newDamage = damage;
		}

		public float getNewDamage() {
			return newDamage;
		}

		public void setNewDamage(float damage) {
			this.newDamage = damage;
		}
	}
}
