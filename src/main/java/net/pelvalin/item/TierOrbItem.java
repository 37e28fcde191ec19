package net.pelvalin.item;

import java.util.List;

import net.pelvalin.content.OrbTier;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Orb of one tier: rarity and durability come from its OrbTier, and each use applies its effects
 * and costs one durability. An epic orb with a passive runs it every inventory tick; a sneaking
 * use switches the passive on instead of applying the effects.
 */
public class TierOrbItem extends Item {
	/**
	 * Duration and amplifier per tier, COMMON to EPIC, for orbs that bring no numbers of their
	 * own: the usual CustomEffectCatalog row (durations double, amplifiers 0, 1, 2, 4).
	 */
	private static final int[] DURATION = {300, 600, 1200, 2400};
	/**
	 * Both arrays are indexed by tier ordinal, so a fifth OrbTier value would throw
	 * ArrayIndexOutOfBoundsException in the constructors.
	 */
	private static final int[] AMPLIFIER = {0, 1, 2, 4};

	private final List<Holder<MobEffect>> effects;
	private final int durationTicks;
	private final int amplifier;
	private final Passive passive;

	@SafeVarargs
	public TierOrbItem(OrbTier tier, Holder<MobEffect>... effects) {
		// A null passive means inventoryTick does nothing, and sneaking uses apply the effects
		// like any other use.
		this(tier, DURATION[tier.ordinal()], AMPLIFIER[tier.ordinal()], null, effects);
	}

	/**
	 * For effects without levels, which keep one amplifier at every tier.
	 */
	@SafeVarargs
	public TierOrbItem(OrbTier tier, int amplifier, Holder<MobEffect>... effects) {
		this(tier, DURATION[tier.ordinal()], amplifier, null, effects);
	}

	@SafeVarargs
	public TierOrbItem(OrbTier tier, Passive passive, Holder<MobEffect>... effects) {
		this(tier, DURATION[tier.ordinal()], AMPLIFIER[tier.ordinal()], passive, effects);
	}

	@SafeVarargs
	protected TierOrbItem(OrbTier tier, int durationTicks, int amplifier, Passive passive, Holder<MobEffect>... effects) {
		super(new Item.Properties().durability(tier.durability).rarity(tier.rarity));
		// List.of throws NullPointerException on a null effect. An empty array gives an orb whose
		// use only costs durability.
		this.effects = List.of(effects);
		this.durationTicks = durationTicks;
		this.amplifier = amplifier;
		this.passive = passive;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// The client skips this block, so effects and damage happen once, on the server.
		if (world instanceof ServerLevel _level) {
			// Sneaking with no passive falls through to applying the effects.
			if (passive != null && entity.isShiftKeyDown()) {
				// The passive reads both flags: "index" costs one durability on its next tick, and
				// that damage above 0 keeps "active" running.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", true));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", true));
			} else {
				for (Holder<MobEffect> effect : effects)
					entity.addEffect(new MobEffectInstance(effect, durationTicks, amplifier));
				// No player is passed, so the creative exemption of hurtAndBreak does not apply.
				// The empty callback does nothing on break.
				itemstack.hurtAndBreak(1, _level, null, _stkprov -> {
				});
			}
		}
		// Item.use runs last, so ItemOrbUseMixin sees the use at its RETURN.
		super.use(world, entity, hand);
		// sidedSuccess is returned on the client too, so the hand swings before the server
		// answers.
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// This is called on both sides and for every inventory slot, not only the selected one.
		if (passive != null)
			passive.execute(world, entity.getX(), entity.getY(), entity.getZ(), entity, itemstack);
	}

	/**
	 * The execute method of an *orbepicItemInInventoryTickProcedure.
	 */
	public interface Passive {
		/**
		 * This matches the static execute of those procedures, so a method reference fits.
		 */
		void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack);
	}
}
