// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

/** The trades one merchant offers, in the order it shows them. */
public class MerchantOffers extends ArrayList<MerchantOffer> {
}
