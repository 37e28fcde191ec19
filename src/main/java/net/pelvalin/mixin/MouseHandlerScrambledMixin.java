package net.pelvalin.mixin;

import net.pelvalin.client.ScrambledClientHandler;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Inverts the accumulated vertical mouse movement before it is applied, while {@link ScrambledClientHandler} asks for
 * an inverted view.
 */
@Mixin(MouseHandler.class)
public class MouseHandlerScrambledMixin {
	/**
	 * Mouse movement summed since the last look update.
	 */
	@Shadow
	private double accumulatedDY;

	/**
	 * Runs at HEAD so the flipped value is what turns the view this frame.
	 */
	@Inject(method = "handleAccumulatedMovement", at = @At("HEAD"))
	private void block_effect$invertVerticalLook(CallbackInfo ci) {
		if (ScrambledClientHandler.shouldInvertView()) {
			// Negating the total flips up and down; horizontal look is unchanged.
			accumulatedDY = -accumulatedDY;
		}
	}
}
