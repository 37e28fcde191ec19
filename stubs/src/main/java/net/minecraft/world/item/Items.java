// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** The vanilla items the mod names (blocks among them are plain items here: their blocks are not in the stand-in). */
public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));
	public static final Item APPLE = plain("apple");
	public static final Item BARRIER = plain("barrier");
	public static final Item CHAIN = plain("chain");
	public static final Item CLOCK = plain("clock");
	public static final Item COBWEB = plain("cobweb");
	public static final Item DRAGON_BREATH = plain("dragon_breath");
	public static final Item ECHO_SHARD = plain("echo_shard");
	public static final Item EMERALD = plain("emerald");
	public static final Item ENDER_EYE = plain("ender_eye");
	public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
	public static final Item FEATHER = plain("feather");
	public static final Item FIREWORK_ROCKET = plain("firework_rocket");
	public static final Item GHAST_TEAR = plain("ghast_tear");
	public static final Item GUNPOWDER = plain("gunpowder");
	public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS,
			new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));
	public static final Item KELP = plain("kelp");
	public static final Item LEAD = plain("lead");
	public static final Item PHANTOM_MEMBRANE = plain("phantom_membrane");
	public static final Item PRISMARINE_SHARD = plain("prismarine_shard");
	public static final Item PUFFERFISH = plain("pufferfish");
	public static final Item RABBIT_FOOT = plain("rabbit_foot");
	public static final Item RECOVERY_COMPASS = register("recovery_compass", new Item(new Item.Properties().stacksTo(1)));
	public static final Item SHULKER_SHELL = plain("shulker_shell");
	public static final Item SLIME_BALL = plain("slime_ball");
	public static final Item SPIDER_EYE = plain("spider_eye");
	public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties().stacksTo(1)));

	private static Item plain(String id) {
		return register(id, new Item(new Item.Properties()));
	}

	private static Item register(String id, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, id, item);
	}
}
