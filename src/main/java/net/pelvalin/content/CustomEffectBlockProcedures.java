/*
 * Server-side handling for placing, stepping on and using custom effect blocks. onPlace writes the
 * place profile's level and duration into the block entity's persistent data, and onStep reads
 * them back (with defaults) to build the effect given to a living entity. Preview and landing
 * touch effects get extra setup before the effect is applied, and server players are recorded as
 * having discovered the effect. onUse passes straight through to EffectBlockInteractHelper.
 */
package net.pelvalin.content;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.LandingTouchOnEffectActiveTickProcedure;
import net.pelvalin.procedures.PreviewEffectProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class CustomEffectBlockProcedures {

	private CustomEffectBlockProcedures() {
	}

	/**
	 * No-op on the client. Without a block entity nothing is stored, but a block update is still
	 * sent.
	 */
	public static void onPlace(LevelAccessor world, BlockPos pos, PlaceProfile profile) {
		if (world.isClientSide()) {
			return;
		}
		BlockEntity be = world.getBlockEntity(pos);
		BlockState bs = world.getBlockState(pos);
		if (be != null) {
			be.getPersistentData().putDouble("level", profile.level);
			be.getPersistentData().putDouble("time", profile.timeSeconds);
			be.getPersistentData().putBoolean("noparticle", false);
		}
		if (world instanceof Level level) {
			// Flag 3 passed to sendBlockUpdated, resending the same state so clients see the new
			// block entity data.
			level.sendBlockUpdated(pos, bs, bs, 3);
		}
	}

	/**
	 * Ignores null, non-living and client-side entities. The stored values are read at the
	 * position containing x, y, z.
	 */
	public static void onStep(LevelAccessor world, double x, double y, double z, Entity entity, MobEffect effect,
			int maxBlockLevel) {
		if (entity == null || !(entity instanceof LivingEntity living) || living.level().isClientSide()) {
			return;
		}
		BlockPos pos = BlockPos.containing(x, y, z);
		// Defaults of 5 seconds and level 1 apply when there is no block entity or the key was
		// never written.
		double time = getNbtDouble(world, pos, "time", 5d);
		double level = getNbtDouble(world, pos, "level", 1d);
		boolean noParticle = getNbtBool(world, pos, "noparticle", false);

		// A player still in preview grace receives nothing at all, because this returns before the
		// effect is added; otherwise the anchor is stored first.
		if (effect == BlockEffectModMobEffects.PREVIEW.value() && living instanceof Player player) {
			if (PreviewEffectProcedure.hasGrace(player)) {
				return;
			}
			PreviewEffectProcedure.storeAnchor(living);
		}
		if (effect == BlockEffectModMobEffects.LANDING_TOUCH.value()) {
			LandingTouchOnEffectActiveTickProcedure.arm(living);
		}

		// Stored level is 1-based and capped by maxBlockLevel: level 7 with max 5 gives min(6, 4)
		// = 4, and level 0 gives -1, raised to 0 below.
		int amplifier = Math.min((int) level - 1, maxBlockLevel - 1);
		Holder<MobEffect> holder = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
		// Seconds become ticks, so 5 s is 100 ticks; the effect is non-ambient and shows particles
		// unless noparticle is set.
		living.addEffect(new MobEffectInstance(holder, (int) (time * 20), Math.max(0, amplifier), false, !noParticle));
		if (living instanceof ServerPlayer serverPlayer) {
			ResourceLocation effectId = BuiltInRegistries.MOB_EFFECT.getKey(effect);
			// Discovery is keyed by the registry path of the effect and happens only when the
			// registry returns a key.
			if (effectId != null) {
				DiscoveryLogic.discoverEffectFromBlock(serverPlayer, effectId.getPath());
			}
		}
	}

	public static void onUse(LevelAccessor world, BlockPos pos, Entity entity, net.minecraft.core.Holder<MobEffect> effect,
			EffectBlockTier blockTier, int maxBlockLevel) {
		EffectBlockInteractHelper.onUse(world, pos, entity, effect, blockTier, maxBlockLevel);
	}

	/**
	 * Reads from the block entity each call; getNbtBool below follows the same fallback rule.
	 */
	private static double getNbtDouble(LevelAccessor world, BlockPos pos, String tag, double fallback) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null && be.getPersistentData().contains(tag)) {
			return be.getPersistentData().getDouble(tag);
		}
		return fallback;
	}

	private static boolean getNbtBool(LevelAccessor world, BlockPos pos, String tag, boolean fallback) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null && be.getPersistentData().contains(tag)) {
			return be.getPersistentData().getBoolean(tag);
		}
		return fallback;
	}
}
