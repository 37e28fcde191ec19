// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
	private final Entity entity;

	public EntityHitResult(Entity entity, Vec3 location) {
		super(location);
		this.entity = entity;
	}

	public EntityHitResult(Entity entity) {
		this(entity, entity.position());
	}

	public Entity getEntity() {
		return entity;
	}

	public Type getType() {
		return Type.ENTITY;
	}
}
