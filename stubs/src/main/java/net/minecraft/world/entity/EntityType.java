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
	public static final EntityType<net.minecraft.world.entity.animal.Cow> COW = register("cow", net.minecraft.world.entity.animal.Cow::new, 0.9F, 1.4F);
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = register("item", net.minecraft.world.entity.item.ItemEntity::new, 0.25F, 0.25F);
	/**
	 * Standing eye height comes out as 1.8 × 0.85 = 1.53, where a Minecraft player's is 1.62.
	 */
	public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = register("player", null, 0.6F, 1.8F);
	public static final EntityType<net.minecraft.world.entity.npc.Villager> VILLAGER = register("villager", net.minecraft.world.entity.npc.Villager::new, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.npc.WanderingTrader> WANDERING_TRADER = register("wandering_trader", net.minecraft.world.entity.npc.WanderingTrader::new, 0.6F, 1.95F);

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

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * The category is ignored, as are the tracking range, update interval, fire immunity and
		 * id given to later calls; only the factory and size reach the built type.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> sized(float width, float height) {
			this.dimensions = EntityDimensions.scalable(width, height);
			return this;
		}

		public Builder<T> clientTrackingRange(int range) {
			return this;
		}

		public Builder<T> updateInterval(int interval) {
			return this;
		}

		public Builder<T> fireImmune() {
			return this;
		}

		public EntityType<T> build(String id) {
			return new EntityType<>(factory, dimensions);
		}
	}

	/**
	 * Makes an entity of a type. The type parameter is raw so that the mod's registrations infer T from a constructor
	 * reference even where the entity class has a second two-argument constructor.
	 */
	@FunctionalInterface
	@SuppressWarnings("rawtypes")
	public interface EntityFactory<T extends Entity> {
		T create(EntityType type, Level level);
	}
}
