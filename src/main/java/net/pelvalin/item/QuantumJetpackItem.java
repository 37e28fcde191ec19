package net.pelvalin.item;

/** Tier 5 jetpack; BlockEffectJetpacks gives its tier. */
public class QuantumJetpackItem extends JetpackItem {
	public QuantumJetpackItem() {
		// No tier argument is passed; BlockEffectJetpacks identifies the jetpack by its class
		// alone.
		super();
	}
}
