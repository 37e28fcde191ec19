// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

/** A tool material: durability, mining speed, attack bonus, enchantability. */
public interface Tier {
	/**
	 * Unlike the game's Tier, there is no repair ingredient or incorrect-blocks tag.
	 */
	int getUses();

	float getSpeed();

	float getAttackDamageBonus();

	int getEnchantmentValue();
}
