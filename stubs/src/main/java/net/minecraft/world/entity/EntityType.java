// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<net.minecraft.world.entity.animal.Pig> PIG = register("pig", net.minecraft.world.entity.animal.Pig::new, 0.9F, 0.9F);
	public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", FallingBlockEntity::new, 0.98F, 0.98F);
	public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = register("player", null, 0.6F, 1.8F);

	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;

	public EntityType(EntityFactory<T> factory, EntityDimensions dimensions) {
		this.factory = factory;
		this.dimensions = dimensions;
	}

	private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(factory, EntityDimensions.scalable(width, height)));
	}

	public T create(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	public EntityDimensions getDimensions() {
		return dimensions;
	}

	public Component getDescription() {
		return Component.translatable(BuiltInRegistries.ENTITY_TYPE.getKey(this).toLanguageKey("entity"));
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
