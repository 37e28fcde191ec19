/*
 * Uncommon orb with no effects: each use only costs one durability.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;

public class StarflareorbuncommonItem extends TierOrbItem {
	public StarflareorbuncommonItem() {
		super(OrbTier.UNCOMMON);
	}
}
