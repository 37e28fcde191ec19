/*
 * Epic-tier antigravity orb; unlike the other three tiers, it also passes
 * AGorbepicItemInInventoryTickProcedure::execute to TierOrbItem, alongside ANTIGRAVITY.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.AGorbepicItemInInventoryTickProcedure;

public class AntigravityorbepicItem extends TierOrbItem {
	public AntigravityorbepicItem() {
		super(OrbTier.EPIC, AGorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.ANTIGRAVITY);
	}
}
