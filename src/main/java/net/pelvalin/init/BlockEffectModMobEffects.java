/*
 * Registers this mod's mob effects under the "block_effect" namespace and listens for effects
 * being added, removed or expiring. Each effect is a holder field created when the class loads.
 * The holders are compared against incoming effect instances in the handlers below. The add
 * handler starts server-side per-entity state for two effects. The remove and expiry handlers
 * share one dispatcher, so the same cleanup runs however an effect ends.
 */
package net.pelvalin.init;

import net.pelvalin.potion.AnchorMobEffect;
import net.pelvalin.potion.AntigravityMobEffect;
import net.pelvalin.potion.CompelledMobEffect;
import net.pelvalin.potion.DizzyMobEffect;
import net.pelvalin.potion.DuelistMobEffect;
import net.pelvalin.potion.EchoMobEffect;
import net.pelvalin.potion.ExpansionMobEffect;
import net.pelvalin.potion.FallTimerMobEffect;
import net.pelvalin.potion.FifthPersonMobEffect;
import net.pelvalin.potion.FlightMobEffect;
import net.pelvalin.potion.FlippedGravityMobEffect;
import net.pelvalin.potion.FreezeMobEffect;
import net.pelvalin.potion.FreezerMobEffect;
import net.pelvalin.potion.GroundedMobEffect;
import net.pelvalin.potion.HeavyBreathMobEffect;
import net.pelvalin.potion.HeavyMobEffect;
import net.pelvalin.potion.HiccupMobEffect;
import net.pelvalin.potion.KnockbackMobEffect;
import net.pelvalin.potion.LandingTouchMobEffect;
import net.pelvalin.potion.LightMobEffect;
import net.pelvalin.potion.LowDragMobEffect;
import net.pelvalin.potion.MiniaturizationMobEffect;
import net.pelvalin.potion.PredatorMobEffect;
import net.pelvalin.potion.PreviewMobEffect;
import net.pelvalin.potion.RewindMobEffect;
import net.pelvalin.potion.ScrambledMobEffect;
import net.pelvalin.potion.ShadowMobEffect;
import net.pelvalin.potion.SinkMobEffect;
import net.pelvalin.potion.SmallerhealthboostMobEffect;
import net.pelvalin.potion.SneezeMobEffect;
import net.pelvalin.potion.SurgeMobEffect;
import net.pelvalin.potion.ThirdPersonMobEffect;
import net.pelvalin.potion.TremorMobEffect;
import net.pelvalin.potion.VampireMobEffect;
import net.pelvalin.potion.VertigoMobEffect;
import net.pelvalin.potion.WarpSightMobEffect;
import net.pelvalin.potion.WrathMobEffect;
import net.pelvalin.procedures.AnchorOnEffectActiveTickProcedure;
import net.pelvalin.procedures.AntigravityEffectExpiresProcedure;
import net.pelvalin.procedures.EchoOnEffectActiveTickProcedure;
import net.pelvalin.procedures.ExpansionEffectExpiresProcedure;
import net.pelvalin.procedures.FlightEffectExpiresProcedure;
import net.pelvalin.procedures.FreezeEffectExpiresProcedure;
import net.pelvalin.procedures.HeavyEffectExpiresProcedure;
import net.pelvalin.procedures.HiccupOnEffectActiveTickProcedure;
import net.pelvalin.procedures.LandingTouchOnEffectActiveTickProcedure;
import net.pelvalin.procedures.MiniaturizationEffectExpiresProcedure;
import net.pelvalin.procedures.PreviewEffectProcedure;
import net.pelvalin.procedures.RewindEffectExpiresProcedure;
import net.pelvalin.procedures.SneezeOnEffectActiveTickProcedure;
import net.pelvalin.procedures.TremorOnEffectActiveTickProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class BlockEffectModMobEffects {
	/**
	 * Every effect registered through this register gets an id in the "block_effect" namespace, so
	 * "miniaturization" becomes block_effect:miniaturization. Each constructor reference below is
	 * only invoked when the registry is populated, and the holder resolves after that point.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "block_effect");
	/**
	 * Each holder serves two roles. It is the handle other code uses to apply the effect, and it
	 * is the key expireEffects and onEffectAdded test against with is(...).
	 */
	public static final DeferredHolder<MobEffect, MobEffect> MINIATURIZATION = REGISTRY.register("miniaturization", MiniaturizationMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> EXPANSION = REGISTRY.register("expansion", ExpansionMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> DIZZY = REGISTRY.register("dizzy", DizzyMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SNEEZE = REGISTRY.register("sneeze", SneezeMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> VERTIGO = REGISTRY.register("vertigo", VertigoMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SCRAMBLED = REGISTRY.register("scrambled", ScrambledMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> GROUNDED = REGISTRY.register("grounded", GroundedMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> HICCUP = REGISTRY.register("hiccup", HiccupMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> TREMOR = REGISTRY.register("tremor", TremorMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SINK = REGISTRY.register("sink", SinkMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> COMPELLED = REGISTRY.register("compelled", CompelledMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> THIRD_PERSON = REGISTRY.register("third_person", ThirdPersonMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FIFTH_PERSON = REGISTRY.register("fifth_person", FifthPersonMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FLIPPED_GRAVITY = REGISTRY.register("flipped_gravity", FlippedGravityMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FALL_TIMER = REGISTRY.register("fall_timer", FallTimerMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> ECHO = REGISTRY.register("echo", EchoMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> HEAVY_BREATH = REGISTRY.register("heavy_breath", HeavyBreathMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> ANCHOR = REGISTRY.register("anchor", AnchorMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SURGE = REGISTRY.register("surge", SurgeMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> VAMPIRE = REGISTRY.register("vampire", VampireMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> ANTIGRAVITY = REGISTRY.register("antigravity", AntigravityMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> HEAVY = REGISTRY.register("heavy", HeavyMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> LIGHT = REGISTRY.register("light", LightMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> KNOCKBACK = REGISTRY.register("knockback", KnockbackMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> WRATH = REGISTRY.register("wrath", WrathMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SMALLERHEALTHBOOST = REGISTRY.register("smallerhealthboost", SmallerhealthboostMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SHADOW = REGISTRY.register("shadow", ShadowMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> PREDATOR = REGISTRY.register("predator", PredatorMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> DUELIST = REGISTRY.register("duelist", DuelistMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FLIGHT = REGISTRY.register("flight", FlightMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FREEZE = REGISTRY.register("freeze", FreezeMobEffect::new);
	/**
	 * FREEZER is a separate effect from FREEZE, and it has no branch in expireEffects, so nothing
	 * runs when it ends.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> FREEZER = REGISTRY.register("freezer", FreezerMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> LOW_DRAG = REGISTRY.register("low_drag", LowDragMobEffect::new);
	/**
	 * PREVIEW and LANDING_TOUCH are the only effects that do work both when added and when they
	 * end. Their setup in onEffectAdded is undone by the matching branches in expireEffects.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> PREVIEW = REGISTRY.register("preview", PreviewMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> REWIND = REGISTRY.register("rewind", RewindMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> LANDING_TOUCH = REGISTRY.register("landing_touch", LandingTouchMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> WARP_SIGHT = REGISTRY.register("warp_sight", WarpSightMobEffect::new);

	/**
	 * Runs when an effect instance is newly applied to an entity. The two checks are independent,
	 * but one instance has a single effect, so at most one branch runs per event.
	 */
	@SubscribeEvent
	public static void onEffectAdded(MobEffectEvent.Added event) {
		// The isClientSide guard keeps the stored anchor on the server copy of the entity only.
		// The instanceof pattern both filters and binds the entity as living for the call.
		if (event.getEffectInstance().getEffect().is(PREVIEW) && event.getEntity() instanceof LivingEntity living && !living.level().isClientSide()) {
			PreviewEffectProcedure.storeAnchor(living);
		}
		// Same server-only guard as above. It arms the landing state that
		// LandingTouchOnEffectActiveTickProcedure.clear later releases when the effect ends.
		if (event.getEffectInstance().getEffect().is(LANDING_TOUCH) && event.getEntity() instanceof LivingEntity living && !living.level().isClientSide()) {
			LandingTouchOnEffectActiveTickProcedure.arm(living);
		}
	}

	// Removal and natural expiry run the same cleanup.
	@SubscribeEvent
	public static void onEffectRemoved(MobEffectEvent.Remove event) {
		// The instance can be null on a Remove event, for example when removal is requested for an
		// effect the entity does not hold. In that case there is nothing to clean up and the call
		// is skipped.
		MobEffectInstance effectInstance = event.getEffectInstance();
		if (effectInstance != null)
			expireEffects(event.getEntity(), effectInstance);
	}

	/**
	 * Fires when an effect's duration runs out. It goes through the same dispatcher as explicit
	 * removal, so cleanup is not skipped when the effect simply times out.
	 */
	@SubscribeEvent
	public static void onEffectExpired(MobEffectEvent.Expired event) {
		MobEffectInstance effectInstance = event.getEffectInstance();
		if (effectInstance != null)
			expireEffects(event.getEntity(), effectInstance);
	}

	/**
	 * Dispatches on the ending effect's identity through a chain of holder comparisons. The first
	 * match wins, and an effect with no branch does nothing. Unlike onEffectAdded there is no side
	 * check here, so each cleanup routine runs on whichever side the event is posted.
	 */
	private static void expireEffects(Entity entity, MobEffectInstance effectInstance) {
		if (effectInstance.getEffect().is(MINIATURIZATION)) {
			MiniaturizationEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(EXPANSION)) {
			ExpansionEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(ANTIGRAVITY)) {
			AntigravityEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(HEAVY)) {
			HeavyEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(LIGHT)) {
			HeavyEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(FLIGHT)) {
			FlightEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(FREEZE)) {
			FreezeEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(SNEEZE)) {
			SneezeOnEffectActiveTickProcedure.clearSneezeState((LivingEntity) entity);
		} else if (effectInstance.getEffect().is(HICCUP)) {
			HiccupOnEffectActiveTickProcedure.clearHiccupState((LivingEntity) entity);
		} else if (effectInstance.getEffect().is(TREMOR)) {
			TremorOnEffectActiveTickProcedure.clearTremorState((LivingEntity) entity);
		} else if (effectInstance.getEffect().is(ECHO)) {
			EchoOnEffectActiveTickProcedure.clearEchoState((LivingEntity) entity);
		} else if (effectInstance.getEffect().is(ANCHOR)) {
			AnchorOnEffectActiveTickProcedure.clearAnchorState((LivingEntity) entity);
		} else if (effectInstance.getEffect().is(REWIND)) {
			RewindEffectExpiresProcedure.execute(entity);
		} else if (effectInstance.getEffect().is(PREVIEW)) {
			PreviewEffectProcedure.returnToAnchor((LivingEntity) entity);
		} else if (effectInstance.getEffect().is(LANDING_TOUCH)) {
			LandingTouchOnEffectActiveTickProcedure.clear((LivingEntity) entity);
		}
	}
}
