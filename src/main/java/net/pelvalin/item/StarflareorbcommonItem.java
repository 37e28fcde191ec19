/*
 * Common orb with no effects: each use only costs one durability.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;

public class StarflareorbcommonItem extends TierOrbItem {
	public StarflareorbcommonItem() {
		super(OrbTier.COMMON);
	}
}
