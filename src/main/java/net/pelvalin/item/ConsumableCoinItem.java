/*
 * A stackable coin that, when used, adds its fixed value to the player's money variable on the
 * server. It consumes one coin unless the player is in creative mode, and it plays a pickup sound.
 */
package net.pelvalin.item;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ConsumableCoinItem extends Item {
    /**
     * Amount added to the player's money for each coin used, fixed when the item is constructed.
     */
    private final int value;

    public ConsumableCoinItem(int value) {
        super(new Item.Properties().stacksTo(64));
        this.value = value;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // The client returns success without changing anything, so the money is added only once,
        // on the server.
        if (world.isClientSide()) return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
        var vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
        vars.money += value;
        vars.markSyncDirty();
        // Creative players keep the coin. For example, a survival player using a value-10 coin
        // from a stack of 3 gains 10 money and is left with 2 coins.
        if (!player.getAbilities().instabuild)
            itemstack.shrink(1);
        player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.7F, 1.0F);
        return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
    }
}
