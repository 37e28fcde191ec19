/*
 * Epic-tier TierOrbItem for the mod's KNOCKBACK effect, also handing
 * KBorbepicItemInInventoryTickProcedure::execute to the TierOrbItem constructor as a callback.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.KBorbepicItemInInventoryTickProcedure;

public class KnockbackorbepicItem extends TierOrbItem {
	public KnockbackorbepicItem() {
		super(OrbTier.EPIC, KBorbepicItemInInventoryTickProcedure::execute, BlockEffectModMobEffects.KNOCKBACK);
	}
}
