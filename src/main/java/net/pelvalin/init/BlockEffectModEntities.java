/*
 * Registers two entity types in the "block_effect" namespace, each built by a deferred supplier
 * that runs when REGISTRY handles the entity-type registry event.
 */
package net.pelvalin.init;

import net.pelvalin.entity.GrapplingHookEntity;
import net.pelvalin.entity.KineticPlatformEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BlockEffectModEntities {
	private BlockEffectModEntities() {
	}

	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "block_effect");

	public static final DeferredHolder<EntityType<?>, EntityType<GrapplingHookEntity>> GRAPPLING_HOOK = REGISTRY.register("grappling_hook", () ->
		EntityType.Builder.of(GrapplingHookEntity::new, MobCategory.MISC)
				.sized(0.25F, 0.25F)
				.clientTrackingRange(64)
				.updateInterval(2)
				.build("grappling_hook"));
	/**
	 * The registry path "kinetic_platform_mover" differs from the field name, and the string
	 * passed to build() repeats that path. Its 3 by 1 hitbox and update interval of 1, against 2
	 * for the hook, are set only here.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<KineticPlatformEntity>> KINETIC_PLATFORM = REGISTRY.register("kinetic_platform_mover", () ->
		EntityType.Builder.of(KineticPlatformEntity::new, MobCategory.MISC)
				 .sized(3.0F, 1.0F)
				 .clientTrackingRange(64)
				 .updateInterval(1)
				 .fireImmune()
				 .build("kinetic_platform_mover"));
}
