package net.pelvalin.item;

import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.content.ParkourMarketCatalog;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Used on a market block, replaces its offers with the parkour preset of ParkourMarketCatalog.
 */
public class MarketPresetTicketItem extends Item {
	public MarketPresetTicketItem() {
		// Tickets stack to 16, and each successful use spends one.
		super(new Item.Properties().stacksTo(16));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level world = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = world.getBlockState(pos);
		// Any other block passes, so that block's own use behaviour still runs.
		if (!ParkourMarketCatalog.isMarketBlock(state))
			return InteractionResult.PASS;
		// Client returns early so the preset is only applied once, on the server.
		if (world.isClientSide())
			return InteractionResult.SUCCESS;
		// If the block entity is missing or of another type, the ticket still reports success but
		// is not used up.
		if (world.getBlockEntity(pos) instanceof MarketBlockEntity market) {
			// Holds the number of offers the preset added, which the message below shows.
			int added = ParkourMarketCatalog.applyPreset(market);
			// Flag 3 sends the new offer list to clients.
			world.sendBlockUpdated(pos, state, state, 3);
			Player player = context.getPlayer();
			if (player != null) {
				// The true flag puts the message above the hotbar instead of in chat.
				player.displayClientMessage(Component.literal("Market preset applied: " + added + " offers"), true);
				// Creative players keep the ticket.
				if (!player.getAbilities().instabuild)
					context.getItemInHand().shrink(1);
			}
		}
		return InteractionResult.SUCCESS;
	}
}
