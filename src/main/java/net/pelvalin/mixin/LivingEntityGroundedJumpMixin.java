/*
 * Cancels a living entity's ground jump at its start whenever the entity has the GROUNDED effect,
 * so no jump impulse is applied.
 */
package net.pelvalin.mixin;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityGroundedJumpMixin {

	@Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
	private void block_effect$cancelJumpWhenGrounded(CallbackInfo ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (self.hasEffect(BlockEffectModMobEffects.GROUNDED)) {
			// Cancelling at HEAD skips the entire vanilla jumpFromGround body.
			ci.cancel();
		}
	}
}
