/*
 * Forces the client camera into a third-person view while the player has the THIRD_PERSON or
 * FIFTH_PERSON effect, and puts the player's own view back afterwards. A post-tick handler applies
 * the forced view each tick. Before the first override it saves the current view into the player's
 * persistent data under a private tag. The restore step reads that tag back, and it runs when
 * neither effect remains at tick time, when either effect is removed, or when either expires with
 * none left. The tag's presence is the shared state that marks an override as in progress.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(Dist.CLIENT)
public class CameraViewEffectClientHandler {
	/**
	 * The tag and key names are shared by ensureSaved and restoreCamera, so both must change
	 * together.
	 */
	private static final String TAG = "be_camera_view";
	private static final String SAVED_TYPE = "savedCameraType";
	private static final String SAVED_ORDINAL = "savedCameraOrdinal";

	public static boolean isFifthPersonActive() {
		LocalPlayer player = Minecraft.getInstance().player;
		return player != null && player.hasEffect(BlockEffectModMobEffects.FIFTH_PERSON);
	}

	/**
	 * Returns -1 when there is no player or neither effect applies, otherwise 4 plus a per-level
	 * step: FIFTH_PERSON amplifier 0 gives level 1 and 4.6, and THIRD_PERSON amplifier 0 gives
	 * 5.2, amplifier 2 gives 7.6.
	 */
	public static float getMinimumCameraDistance() {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return -1.0F;
		}
		MobEffectInstance fifth = player.getEffect(BlockEffectModMobEffects.FIFTH_PERSON);
		if (fifth != null) {
			// The level is clamped to 1..254, so any amplifier yields at least one step and the
			// distance tops out at 4 + 254 × 0.6 for this effect.
			int level = Mth.clamp(fifth.getAmplifier() + 1, 1, 254);
			return 4.0F + (float) level * 0.6F;
		}
		MobEffectInstance third = player.getEffect(BlockEffectModMobEffects.THIRD_PERSON);
		if (third != null) {
			int level = Mth.clamp(third.getAmplifier() + 1, 1, 254);
			return 4.0F + (float) level * 1.2F;
		}
		return -1.0F;
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onClientTickPost(ClientTickEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		// Nothing is forced or restored while any screen is open.
		if (player == null || mc.screen != null) {
			return;
		}

		Options options = mc.options;
		MobEffectInstance fifth = player.getEffect(BlockEffectModMobEffects.FIFTH_PERSON);
		MobEffectInstance third = player.getEffect(BlockEffectModMobEffects.THIRD_PERSON);
		// FIFTH_PERSON wins when both effects are present; it returns early so the THIRD_PERSON
		// branch never overrides it.
		if (fifth != null) {
			// The save must come before setCameraType, or the stored view would already be the
			// forced one.
			ensureSaved(player, options);
			if (options.getCameraType() != CameraType.THIRD_PERSON_FRONT) {
				options.setCameraType(CameraType.THIRD_PERSON_FRONT);
			}
			return;
		}
		if (third != null) {
			ensureSaved(player, options);
			if (options.getCameraType() != CameraType.THIRD_PERSON_BACK) {
				options.setCameraType(CameraType.THIRD_PERSON_BACK);
			}
		} else {
			// Neither effect is left: the saved view, if any, is given back.
			restoreCamera(player, options);
		}
	}

	/**
	 * Restores as soon as either effect is removed, even if the other is still active. In that
	 * case the next tick saves the restored view again and forces the camera once more.
	 */
	@SubscribeEvent
	public static void onEffectRemoved(MobEffectEvent.Remove event) {
		if (!(event.getEntity() instanceof LocalPlayer player) || event.getEffectInstance() == null) {
			return;
		}
		if (event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.THIRD_PERSON)
				|| event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.FIFTH_PERSON)) {
			restoreCamera(player, Minecraft.getInstance().options);
		}
	}

	@SubscribeEvent
	public static void onEffectExpired(MobEffectEvent.Expired event) {
		if (!(event.getEntity() instanceof LocalPlayer player) || event.getEffectInstance() == null) {
			return;
		}
		// On expiry the view is only restored once neither effect is still on the player.
		if ((event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.THIRD_PERSON)
				|| event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.FIFTH_PERSON))
				&& !player.hasEffect(BlockEffectModMobEffects.THIRD_PERSON)
				&& !player.hasEffect(BlockEffectModMobEffects.FIFTH_PERSON)) {
			restoreCamera(player, Minecraft.getInstance().options);
		}
	}

	/**
	 * Only the first call of an override saves anything, since later ticks find the tag. This
	 * keeps the view from before the effect rather than the forced one.
	 */
	private static void ensureSaved(LocalPlayer player, Options options) {
		CompoundTag root = player.getPersistentData();
		if (root.contains(TAG)) {
			return;
		}
		CompoundTag tag = new CompoundTag();
		CameraType current = options.getCameraType();
		tag.putString(SAVED_TYPE, current.name());
		tag.putInt(SAVED_ORDINAL, current.ordinal());
		root.put(TAG, tag);
	}

	/**
	 * Does nothing when no view was saved, so repeated calls after the first are harmless.
	 */
	private static void restoreCamera(LocalPlayer player, Options options) {
		CompoundTag root = player.getPersistentData();
		if (!root.contains(TAG)) {
			return;
		}
		CompoundTag tag = root.getCompound(TAG);
		CameraType restored = null;
		// The ordinal is tried first and range-checked against the current enum; the stored name
		// is the fallback, and a name no longer in CameraType is skipped.
		if (tag.contains(SAVED_ORDINAL)) {
			int ordinal = tag.getInt(SAVED_ORDINAL);
			CameraType[] values = CameraType.values();
			if (ordinal >= 0 && ordinal < values.length) {
				restored = values[ordinal];
			}
		}
		if (restored == null && tag.contains(SAVED_TYPE)) {
			try {
				restored = CameraType.valueOf(tag.getString(SAVED_TYPE));
			} catch (IllegalArgumentException ignored) {
			}
		}
		if (restored != null) {
			options.setCameraType(restored);
		}
		// The tag is removed even when no view could be rebuilt, so the next effect saves afresh.
		root.remove(TAG);
	}
}
