/*
 * A wooden block with a MarketBlockEntity that hands right-clicks to
 * MarketOnBlockRightclickedProcedure. A player holding the market preset ticket in the main hand
 * is the one exception, because the ticket handles that click itself.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.procedures.MarketOnBlockRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MarketBlock extends Block implements EntityBlock {
	public MarketBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(1f, 6f));
	}

	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		// The preset ticket applies itself through its own useOn, so its click passes on to the item.
		if (entity.getMainHandItem().is(BlockEffectNewContent.MARKET_PRESET_TICKET.get()))
			return InteractionResult.PASS;
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// There is no side check here, so this runs on both client and server. The procedure gets
		// the world, the block coordinates and the clicking player.
		MarketOnBlockRightclickedProcedure.execute(world, x, y, z, entity);
		// SUCCESS marks the click as handled, so no further use handling follows it.
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new MarketBlockEntity(pos, state);
	}
}
