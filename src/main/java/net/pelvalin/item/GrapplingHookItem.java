package net.pelvalin.item;

import java.util.List;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.entity.GrapplingHookEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * First use launches a hook; the next use reels the player to it once it has attached.
 */
public class GrapplingHookItem extends Item {
	public GrapplingHookItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);
		// Hooks are spawned, found and reeled on the server only.
		if (world.isClientSide())
			return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
		// A hook farther than MAX_RANGE + 1 from its owner discards itself, so this box holds
		// every live hook of this player.
		List<GrapplingHookEntity> hooks = world.getEntitiesOfClass(GrapplingHookEntity.class, player.getBoundingBox().inflate(GrapplingHookEntity.MAX_RANGE + 1.0D),
				hook -> hook.getOwner() == player);
		// If even one hook is found, the click reels or recalls instead of launching.
		if (hooks.isEmpty()) {
			// The hook exists in the world only once it is added here. discover is called on every
			// launch, not just the first.
			world.addFreshEntity(GrapplingHookEntity.launch(world, player));
			if (player instanceof ServerPlayer serverPlayer)
				DiscoveryLogic.discover(serverPlayer, "tool/grappling_hook");
		} else {
			// reelOwner does not check attachment itself, so a hook still in the air is just
			// pulled back.
			for (GrapplingHookEntity hook : hooks) {
				// All of this player's hooks are handled in one click. Attached ones pull the
				// owner, and the rest are discarded.
				if (hook.isAttached())
					hook.reelOwner();
				else
					hook.discard();
			}
		}
		// Every path returns success with the stack unchanged, including the client's early
		// return.
		return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
	}
}
