/*
 * Acts only on the server. onPlace hands the ServerLevel, the position and the
 * KineticPlatformBlockEntity to KineticPlatformLogic.onPlace. A use without an item asks
 * KineticPlatformModifierInteract to configure the platform. Unlike the fan, this block schedules
 * no tick of its own.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticPlatformLogic;
import net.pelvalin.content.kinetic.KineticPlatformModifierInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Controller of a 3x3 kinetic platform; placing it lays the slab footprint around it, and the
 * modifier opens its config.
 */
public class KineticPlatformBlock extends Block implements EntityBlock {
	public KineticPlatformBlock() {
		super(BlockBehaviour.Properties.of()
			.strength(2f));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new KineticPlatformBlockEntity(pos, state);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// One pattern check rules out client levels and a missing or foreign block entity; if
		// either check fails, the footprint is not laid.
		if (level instanceof ServerLevel server && level.getBlockEntity(pos) instanceof KineticPlatformBlockEntity platform) {
			KineticPlatformLogic.onPlace(server, pos, platform);
		}
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Handled on the server only, so the status message is not shown twice.
		if (!level.isClientSide() && KineticPlatformModifierInteract.tryConfigure(level, pos, player))
			return InteractionResult.SUCCESS;
		// On the client, or whenever tryConfigure returns false, PASS lets the click fall through
		// to normal use handling.
		return InteractionResult.PASS;
	}
}
