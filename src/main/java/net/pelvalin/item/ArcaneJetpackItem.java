package net.pelvalin.item;

/** Tier 4 jetpack; BlockEffectJetpacks gives its tier. */
public class ArcaneJetpackItem extends JetpackItem {
	/**
	 * Behaves exactly as JetpackItem; only the class itself differs.
	 */
	public ArcaneJetpackItem() {
		super();
	}
}
