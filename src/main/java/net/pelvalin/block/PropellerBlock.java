/*
 * A propeller block whose work is done by PropellerLogic. On the server, placement starts a
 * one-tick block-tick loop. Each tick passes the level, the position and the PropellerBlockEntity
 * to PropellerLogic.tick and then reschedules. Right-clicks go to KineticWindModifierInteract,
 * which either opens the config or lets the click pass on.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.PropellerBlockEntity;
import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.content.kinetic.PropellerLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Spins its blades from a self-rescheduling block tick every game tick; the block entity renderer
 * draws the whole cube.
 */
public class PropellerBlock extends Block implements EntityBlock {
	public PropellerBlock() {
		// noOcclusion keeps neighbouring faces drawn, since the block itself renders nothing.
		super(BlockBehaviour.Properties.of()
			.strength(2f)
			.noOcclusion());
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PropellerBlockEntity(pos, state);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, level, pos, oldState, moving);
		// Missing settings fall back to PropellerLogic's defaults, so only the loop is started.
		if (!level.isClientSide()) {
			level.scheduleTick(pos, this, 1);
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.tick(state, level, pos, random);
		// If the block entity is missing or of another type, only the logic is skipped and the
		// loop below still continues.
		if (level.getBlockEntity(pos) instanceof PropellerBlockEntity propeller) {
			PropellerLogic.tick(level, pos, propeller);
		}
		// With a one-tick delay the logic runs every game tick. After the block is replaced, the
		// rescheduled tick no longer matches it and is dropped.
		level.scheduleTick(pos, this, 1);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// A true result means the config was opened and the click is used up. Otherwise PASS lets
		// the held item or other handlers act.
		if (KineticWindModifierInteract.tryOpenConfig(level, pos, player, state))
			return InteractionResult.SUCCESS;
		return InteractionResult.PASS;
	}
}
