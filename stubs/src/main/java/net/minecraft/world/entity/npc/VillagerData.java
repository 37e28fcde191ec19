// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.npc;

/** A villager's job and its level in it (1 novice to 5 master). */
public record VillagerData(VillagerProfession profession, int level) {
	public VillagerProfession getProfession() {
		return profession;
	}

	public int getLevel() {
		return level;
	}
}
