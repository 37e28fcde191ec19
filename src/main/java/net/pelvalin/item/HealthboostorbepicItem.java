/*
 * Epic-tier TierOrbItem for the mod's SMALLERHEALTHBOOST effect, also handing
 * HBorbepicItemInInventoryTickProcedure::execute to the TierOrbItem constructor as a callback.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.HBorbepicItemInInventoryTickProcedure;

public class HealthboostorbepicItem extends TierOrbItem {
	public HealthboostorbepicItem() {
		super(OrbTier.EPIC, HBorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.SMALLERHEALTHBOOST);
	}
}
