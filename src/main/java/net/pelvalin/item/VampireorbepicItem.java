/*
 * Epic VAMPIRE orb; VPorbepicItemInInventoryTickProcedure runs on each inventory tick, and a
 * sneaking use switches it on instead.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.VPorbepicItemInInventoryTickProcedure;

public class VampireorbepicItem extends TierOrbItem {
	public VampireorbepicItem() {
		super(OrbTier.EPIC, VPorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.VAMPIRE);
	}
}
