/*
 * Epic-tier TierOrbItem for the mod's HEAVY effect, also handing
 * HVorbepicItemInInventoryTickProcedure::execute to the TierOrbItem constructor as a callback.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.HVorbepicItemInInventoryTickProcedure;

public class HeavyorbepicItem extends TierOrbItem {
	public HeavyorbepicItem() {
		super(OrbTier.EPIC, HVorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.HEAVY);
	}
}
