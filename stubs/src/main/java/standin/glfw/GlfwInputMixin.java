// Part of the stand-in host (its window input), not of the mod block_effect.
package standin.glfw;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** No window is opened, so GLFW's mouse-button query answers from the buttons the host's input holds. */
@Mixin(value = GLFW.class, remap = false)
public class GlfwInputMixin {
	@Inject(method = "glfwGetMouseButton", at = @At("HEAD"), cancellable = true)
	private static void standin$heldButton(long window, int button, CallbackInfoReturnable<Integer> cir) {
		// Ignores the window handle, which GLFW itself queries.
		cir.setReturnValue(InputConstants.isMouseButtonDown(button) ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE);
	}
}
