/*
 * When a server player starts a ground jump while a slide is still running (slideRemainingTicks
 * above zero), PerkSystem.cancelSlideFromJump ends the slide. The jump itself is not cancelled.
 */
package net.pelvalin.mixin;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityJumpFromGroundSlideMixin {

	@Inject(method = "jumpFromGround", at = @At("HEAD"))
	private void block_effect$cancelSlideWhenJumping(CallbackInfo ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		// Only server players are handled, so client-side jump calls never end a slide here.
		if (!(self instanceof ServerPlayer player)) {
			return;
		}
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		if ((int) vars.slideRemainingTicks <= 0) {
			return;
		}
		PerkSystem.cancelSlideFromJump(player);
	}
}
