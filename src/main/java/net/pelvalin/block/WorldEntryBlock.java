/*
 * Start plate of a parkour run, backed by a WorldEntryBlockEntity. Every step is handed to
 * WorldEntryPromptHelper.tryOpenPrompt with the level, position and entity, with no side or entity
 * check here. A right-click on the server by a creative player sends that player a
 * WorldEntryOpenMessage built from the block entity. Every other click passes.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.WorldEntryPromptHelper;
import net.pelvalin.network.WorldEntryOpenMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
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
 * Start plate of a parkour course: stepping on it offers the run, and creative players open its
 * settings.
 */
public class WorldEntryBlock extends Block implements EntityBlock {
	public WorldEntryBlock() {
		// Hardness 1 and blast resistance 6.
		super(BlockBehaviour.Properties.of()
			.strength(1f, 6f)
			.sound(SoundType.STONE));
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// Called for any entity on either side; tryOpenPrompt decides whether anything opens.
		WorldEntryPromptHelper.tryOpenPrompt(level, pos, entity);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (level.isClientSide()) {
			// The client reports success so the hand swings, and the server makes the real
			// decision.
			return InteractionResult.SUCCESS;
		}
		// Saving and linking accept only creative players, so only they get the settings screen.
		if (!(player instanceof ServerPlayer sp) || !sp.getAbilities().instabuild || !(level.getBlockEntity(pos) instanceof WorldEntryBlockEntity entry)) {
			// PASS lets the click fall through to the held item instead of consuming it.
			return InteractionResult.PASS;
		}
		PacketDistributor.sendToPlayer(sp, WorldEntryOpenMessage.from(entry, pos, level, true));
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new WorldEntryBlockEntity(pos, state);
	}
}
