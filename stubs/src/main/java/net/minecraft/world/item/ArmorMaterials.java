// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

import java.util.Map;

public class ArmorMaterials {
	public static final Holder<ArmorMaterial> IRON = Holder.direct(new ArmorMaterial(
			Map.of(ArmorItem.Type.BOOTS, 2, ArmorItem.Type.LEGGINGS, 5, ArmorItem.Type.CHESTPLATE, 6, ArmorItem.Type.HELMET, 2), 9, 0.0F, 0.0F));
	public static final Holder<ArmorMaterial> GOLD = Holder.direct(new ArmorMaterial(
			Map.of(ArmorItem.Type.BOOTS, 1, ArmorItem.Type.LEGGINGS, 3, ArmorItem.Type.CHESTPLATE, 5, ArmorItem.Type.HELMET, 2), 25, 0.0F, 0.0F));
}
