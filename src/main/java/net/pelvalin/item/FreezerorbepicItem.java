/*
 * Epic-tier TierOrbItem for the mod's FREEZER effect, also handing
 * FZorbepicItemInInventoryTickProcedure::execute to the TierOrbItem constructor as a callback.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.FZorbepicItemInInventoryTickProcedure;

public class FreezerorbepicItem extends TierOrbItem {
	public FreezerorbepicItem() {
		super(OrbTier.EPIC, FZorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.FREEZER);
	}
}
