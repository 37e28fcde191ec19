package net.pelvalin.item;

/** Tier 1 jetpack; BlockEffectJetpacks gives its tier. */
public class SteamJetpackItem extends JetpackItem {
	public SteamJetpackItem() {
		// No tier argument is passed; BlockEffectJetpacks identifies the jetpack by its class
		// alone.
		super();
	}
}
