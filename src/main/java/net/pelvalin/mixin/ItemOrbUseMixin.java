/*
 * Hooks the return of every Item.use call and reports server-side uses of this mod's orb items to
 * DiscoveryLogic. Client-side calls, non-server players, CustomEffectOrbItem instances, and items
 * outside the block_effect namespace or without "orb" in their registry path are all ignored. The
 * use result itself is never changed.
 */
package net.pelvalin.mixin;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.item.CustomEffectOrbItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class ItemOrbUseMixin {
	@Inject(method = "use", at = @At("RETURN"))
	private void block_effect$trackOrbUse(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
		if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
			return;
		}
		Item self = (Item) (Object) this;
		// CustomEffectOrbItem uses are not reported through this hook.
		if (self instanceof CustomEffectOrbItem) {
			return;
		}
		ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(self);
		// This is a plain substring test, so any block_effect path that contains "orb" anywhere
		// counts.
		if (itemId == null || !"block_effect".equals(itemId.getNamespace()) || !itemId.getPath().contains("orb")) {
			return;
		}
		DiscoveryLogic.onOrbUsed(serverPlayer, itemId);
	}
}
