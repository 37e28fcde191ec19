// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** A cause of damage: its type and, where there is one, the entity behind it. */
public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity entity;

	public DamageSource(ResourceKey<DamageType> type, Entity entity) {
		this.type = type;
		this.entity = entity;
	}

	public boolean is(ResourceKey<DamageType> other) {
		return type == other;
	}

	public String getMsgId() {
		return type.location().getPath();
	}

	public Entity getEntity() {
		return entity;
	}

	/**
	 * Same as getEntity here; Minecraft keeps the direct entity separately.
	 */
	public Entity getDirectEntity() {
		return entity;
	}

	@Override
	public String toString() {
		return "DamageSource (" + getMsgId() + ")";
	}
}
