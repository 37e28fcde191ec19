/*
 * Epic-tier TierOrbItem for vanilla jump boost, also handing
 * JumpboostorbepicItemInInventoryTickProcedure::execute to the TierOrbItem constructor as a
 * callback.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.procedures.JumpboostorbepicItemInInventoryTickProcedure;
import net.minecraft.world.effect.MobEffects;

public class JumpboostOrbepicItem extends TierOrbItem {
	public JumpboostOrbepicItem() {
		super(OrbTier.EPIC, JumpboostorbepicItemInInventoryTickProcedure::execute, MobEffects.JUMP);
	}
}
