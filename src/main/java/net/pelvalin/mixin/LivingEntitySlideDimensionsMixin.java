/*
 * While a player's slide is running (slideRemainingTicks above zero), getDimensions is
 * short-circuited. It returns a box 0.6 wide whose height and eye height come from PerkSystem for
 * the clamped slide tier. Otherwise the vanilla dimensions are used.
 */
package net.pelvalin.mixin;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntitySlideDimensionsMixin {

	@Inject(method = "getDimensions", at = @At("HEAD"), cancellable = true)
	private void block_effect$slideHitbox(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (!(self instanceof Player player)) {
			return;
		}
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		if ((int) vars.slideRemainingTicks <= 0) {
			return;
		}
		// The stored tier passes through clampTier once, so the height and eye-height lookups both
		// use the same tier value.
		int tier = PerkSystem.clampTier((int) vars.perkSlideTier);
		float h = PerkSystem.getSlideHitboxHeight(tier);
		float eye = PerkSystem.getSlideEyeHeightClamped(tier);
		cir.setReturnValue(EntityDimensions.scalable(0.6F, h).withEyeHeight(eye));
		cir.cancel();
	}
}
