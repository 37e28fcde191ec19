/*
 * Epic-tier TierOrbItem for the mod's LIGHT effect, also handing
 * LGorbepicItemInInventoryTickProcedure::execute to the TierOrbItem constructor as a callback.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.LGorbepicItemInInventoryTickProcedure;

public class LightorbepicItem extends TierOrbItem {
	public LightorbepicItem() {
		super(OrbTier.EPIC, LGorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.LIGHT);
	}
}
