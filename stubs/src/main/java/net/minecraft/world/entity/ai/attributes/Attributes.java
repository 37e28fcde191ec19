// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

import java.util.ArrayList;
import java.util.List;

/** The attributes the mod reads and modifies, with the player's default values. */
public class Attributes {
	static final List<Holder<Attribute>> ALL = new ArrayList<>();
	public static final Holder<Attribute> ARMOR = register("armor", 0.0, 0.0, 30.0);
	/**
	 * Defaults here are the player's base values: Minecraft's attribute default is 2 for attack
	 * damage and 0.7 for movement speed.
	 */
	public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 1.0, 0.0, 2048.0);
	public static final Holder<Attribute> ATTACK_KNOCKBACK = register("attack_knockback", 0.0, 0.0, 5.0);
	public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0, 0.0, 1024.0);
	public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("entity_interaction_range", 3.0, 0.0, 64.0);
	public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = register("fall_damage_multiplier", 1.0, 0.0, 100.0);
	public static final Holder<Attribute> FLYING_SPEED = register("flying_speed", 0.4, 0.0, 1024.0);
	public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 32.0, 0.0, 2048.0);
	public static final Holder<Attribute> GRAVITY = register("gravity", 0.08, -1.0, 1.0);
	public static final Holder<Attribute> JUMP_STRENGTH = register("jump_strength", 0.42, 0.0, 32.0);
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0, 0.0, 1.0);
	public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0, 1.0, 1024.0);
	public static final Holder<Attribute> MINING_EFFICIENCY = register("mining_efficiency", 0.0, 0.0, 1024.0);
	public static final Holder<Attribute> MOVEMENT_EFFICIENCY = register("movement_efficiency", 0.0, 0.0, 1.0);
	public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.1, 0.0, 1024.0);
	public static final Holder<Attribute> SAFE_FALL_DISTANCE = register("safe_fall_distance", 3.0, -1024.0, 1024.0);
	public static final Holder<Attribute> SCALE = register("scale", 1.0, 0.0625, 16.0);
	public static final Holder<Attribute> SNEAKING_SPEED = register("sneaking_speed", 0.3, 0.0, 1.0);

	private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
		// Attributes are held directly, not registered, and each description id takes the generic
		// prefix, while Minecraft names player-only ones such as sneaking speed under player.
		Holder<Attribute> holder = Holder.direct(new Attribute("attribute.name.generic." + name, defaultValue, min, max));
		ALL.add(holder);
		return holder;
	}
}
