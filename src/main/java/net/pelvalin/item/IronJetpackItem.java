package net.pelvalin.item;

/** Tier 2 jetpack; BlockEffectJetpacks gives its tier. */
public class IronJetpackItem extends JetpackItem {
	public IronJetpackItem() {
		// There is no state of its own; BlockEffectJetpacks looks up the tier from the stack.
		super();
	}
}
