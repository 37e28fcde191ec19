package net.pelvalin.block;

import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.network.LeaderboardOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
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
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Shows a course's best runs above it; editors open its config, other players switch the table
 * shown.
 */
public class LeaderboardBlock extends Block implements EntityBlock {
	public LeaderboardBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(1f, 6f)
			.sound(SoundType.STONE)
			.noOcclusion());
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (level.isClientSide()) {
			// The client answers SUCCESS so the hand swings at once, and the server does the work.
			return InteractionResult.SUCCESS;
		}
		if (!(player instanceof ServerPlayer sp) || !(level.getBlockEntity(pos) instanceof LeaderboardBlockEntity board)) {
			// A player that is not a server player, or a missing board, leaves the click to other
			// handling.
			return InteractionResult.PASS;
		}
		// Same editor rule as LeaderboardSaveMessage: creative, or the modifier in the main hand.
		boolean canEdit = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		if (canEdit) {
			// Editors get the config screen through a packet, and the table shown is not changed.
			PacketDistributor.sendToPlayer(sp, LeaderboardOpenMessage.from(board, pos));
		} else {
			// Falls, time and coins take turns; the block update shows the new table to everyone.
			board.cycleType();
			// Old and new state are the same. The call only resends the block to clients.
			level.sendBlockUpdated(pos, state, state, 3);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new LeaderboardBlockEntity(pos, state);
	}
}
