package net.pelvalin.item;

/** Tier 3 jetpack; BlockEffectJetpacks gives its tier. */
public class AdvancedJetpackItem extends JetpackItem {
	/**
	 * Behaves exactly as JetpackItem; only the class itself differs.
	 */
	public AdvancedJetpackItem() {
		super();
	}
}
