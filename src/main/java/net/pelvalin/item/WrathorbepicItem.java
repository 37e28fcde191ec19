/*
 * Epic WRATH orb; WRorbepicItemInInventoryTickProcedure runs on each inventory tick, and a
 * sneaking use switches it on instead.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.WRorbepicItemInInventoryTickProcedure;

public class WrathorbepicItem extends TierOrbItem {
	public WrathorbepicItem() {
		super(OrbTier.EPIC, WRorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.WRATH);
	}
}
