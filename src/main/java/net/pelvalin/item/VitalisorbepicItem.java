/*
 * Epic orb giving regeneration and resistance; VIorbepicItemInInventoryTickProcedure runs on each
 * inventory tick, and a sneaking use switches it on instead.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.procedures.VIorbepicItemInInventoryTickProcedure;
import net.minecraft.world.effect.MobEffects;

public class VitalisorbepicItem extends TierOrbItem {
	public VitalisorbepicItem() {
		super(OrbTier.EPIC, VIorbepicItemInInventoryTickProcedure::execute, MobEffects.REGENERATION, MobEffects.DAMAGE_RESISTANCE);
	}
}
