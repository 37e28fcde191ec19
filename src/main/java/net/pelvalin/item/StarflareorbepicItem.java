/*
 * Epic orb with no effects: each use only costs one durability.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;

public class StarflareorbepicItem extends TierOrbItem {
	public StarflareorbepicItem() {
		super(OrbTier.EPIC);
	}
}
