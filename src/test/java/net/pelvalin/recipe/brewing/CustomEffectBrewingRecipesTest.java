/*
 * Gives potions and ingredients, brews them through scripted commands and inspects the held item's
 * potion contents. The first test drinks the result. The second checks that a water bottle takes
 * nothing, and that gunpowder and then dragon's breath carry the custom effect along.
 */
package net.pelvalin.recipe.brewing;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** An awkward potion brewed with an effect's ingredient gives that effect's potion; it turns splash, then lingering. */
class CustomEffectBrewingRecipesTest {
	/**
	 * A give command for a vanilla awkward potion, the base that every recipe here needs.
	 */
	private static final String AWKWARD = "give minecraft:potion[potion_contents={potion:\"minecraft:awkward\"}]";

	@Test
	void anAwkwardPotionBrewedWithASpiderEyeIsDrunkForDizziness() {
		Host host = Play.at(0.5, 16.5);
		// Thirty-two ticks is the time drinking a potion takes, so the effect is on the player
		// once the run returns.
		Play.run(AWKWARD, "give minecraft:spider_eye", "brew minecraft:spider_eye", "use", "tick 32");
		MobEffectInstance dizzy = host.player.getEffect(BlockEffectModMobEffects.DIZZY);
		assertEquals(0, dizzy.getAmplifier());
		// 3600 ticks are three minutes at 20 ticks per second.
		assertEquals(3600, dizzy.getDuration(), 1);
		assertTrue(host.player.getMainHandItem().is(Items.GLASS_BOTTLE));
	}

	@Test
	void onlyAnAwkwardPotionTakesTheIngredientAndTheChainKeepsTheEffect() {
		Host host = Play.at(0.5, 16.5);
		Play.run("give minecraft:potion[potion_contents={potion:\"minecraft:water\"}]", "give minecraft:spider_eye");
		assertTrue(Play.run("brew minecraft:spider_eye").contains("nothing brews"), "a water bottle is no awkward potion");
		Play.run("hold 2", AWKWARD, "brew minecraft:spider_eye", "give minecraft:gunpowder", "brew minecraft:gunpowder");
		assertTrue(host.player.getMainHandItem().is(Items.SPLASH_POTION));
		Play.run("give minecraft:dragon_breath", "brew minecraft:dragon_breath");
		ItemStack lingering = host.player.getMainHandItem();
		assertTrue(lingering.is(Items.LINGERING_POTION));
		// The effect is stored as the first custom effect rather than as a registered potion type.
		MobEffectInstance effect = lingering.get(DataComponents.POTION_CONTENTS).customEffects().get(0);
		assertTrue(effect.getEffect().is(BlockEffectModMobEffects.DIZZY));
		assertEquals(3600, effect.getDuration(), "the potion's time; the cloud quarters it");
	}
}
