/*
 * Epic MINIATURIZATION orb; MnOrbepicItemInInventoryTickProcedure runs on each inventory tick, and
 * a sneaking use switches it on instead.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.MnOrbepicItemInInventoryTickProcedure;

public class MnOrbepicItem extends TierOrbItem {
	public MnOrbepicItem() {
		super(OrbTier.EPIC, MnOrbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.MINIATURIZATION);
	}
}
