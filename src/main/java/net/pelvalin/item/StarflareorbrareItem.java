/*
 * Rare orb with no effects: each use only costs one durability.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;

public class StarflareorbrareItem extends TierOrbItem {
	public StarflareorbrareItem() {
		super(OrbTier.RARE);
	}
}
