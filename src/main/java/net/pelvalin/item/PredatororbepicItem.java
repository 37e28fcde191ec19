/*
 * Epic PREDATOR orb; PROrbepicItemInInventoryTickProcedure runs on each inventory tick, and a
 * sneaking use switches it on instead.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.PROrbepicItemInInventoryTickProcedure;

public class PredatororbepicItem extends TierOrbItem {
	public PredatororbepicItem() {
		super(OrbTier.EPIC, PROrbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.PREDATOR);
	}
}
