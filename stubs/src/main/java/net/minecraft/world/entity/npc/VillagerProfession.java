// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.npc;

import java.util.List;

/** A villager's job; each has its own trades. */
public record VillagerProfession(String name) {
	/**
	 * A profession here keeps only its name, while Minecraft's profession also holds its job-site
	 * rules, wanted items, secondary points of interest and work sound, and is registered.
	 */
	public static final VillagerProfession NONE = new VillagerProfession("none");
	public static final VillagerProfession ARMORER = new VillagerProfession("armorer");
	public static final VillagerProfession BUTCHER = new VillagerProfession("butcher");
	public static final VillagerProfession CARTOGRAPHER = new VillagerProfession("cartographer");
	public static final VillagerProfession CLERIC = new VillagerProfession("cleric");
	public static final VillagerProfession FARMER = new VillagerProfession("farmer");
	public static final VillagerProfession FISHERMAN = new VillagerProfession("fisherman");
	public static final VillagerProfession FLETCHER = new VillagerProfession("fletcher");
	public static final VillagerProfession LEATHERWORKER = new VillagerProfession("leatherworker");
	public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
	public static final VillagerProfession MASON = new VillagerProfession("mason");
	public static final VillagerProfession NITWIT = new VillagerProfession("nitwit");
	public static final VillagerProfession SHEPHERD = new VillagerProfession("shepherd");
	public static final VillagerProfession TOOLSMITH = new VillagerProfession("toolsmith");
	public static final VillagerProfession WEAPONSMITH = new VillagerProfession("weaponsmith");
	/** Every profession, in the registry's order. */
	public static final List<VillagerProfession> ALL = List.of(NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER,
			LEATHERWORKER, LIBRARIAN, MASON, NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH);

	@Override
	public String toString() {
		return name;
	}
}
