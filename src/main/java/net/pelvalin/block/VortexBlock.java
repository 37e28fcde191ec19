/*
 * Runs a self-rescheduling server tick that hands the block entity to VortexLogic every 2 game
 * ticks, and lets players tune a radius and a spin stored as doubles in the entity's persistent
 * data. Placement on the server seeds defaults through VortexLogic only if no radius is stored
 * yet, then schedules the first tick. Each tick schedules the next, so the loop continues for as
 * long as the block keeps ticking.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.VortexBlockEntity;
import net.pelvalin.content.kinetic.VortexLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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

public class VortexBlock extends Block implements EntityBlock {
    public VortexBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(2f)
                .sound(SoundType.AMETHYST)
                .noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new VortexBlockEntity(pos, state);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        // The entity type is checked before the call, so a missing or different entity skips the
        // logic but still keeps the tick chain going.
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof VortexBlockEntity vortex) {
            VortexLogic.tick(level, pos, vortex);
        }
        // Rescheduling at the end of every tick is what keeps the 2-tick loop alive; without it
        // the block would tick only once after placement.
        level.scheduleTick(pos, this, 2);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null && !be.getPersistentData().contains("vortex_radius")) {
                VortexLogic.applyDefaults(be.getPersistentData());
            }
            level.scheduleTick(pos, this, 2);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) {
            return InteractionResult.PASS;
        }
        CompoundTag tag = be.getPersistentData();
        if (player.isShiftKeyDown()) {
            // Sneaking steps the radius by 1 and wraps back to 2 once it passes 12, e.g. a stored
            // 12 gives 13, which wraps to 2.
            double r = tag.getDouble("vortex_radius") + 1;
            if (r > 12) {
                r = 2;
            }
            tag.putDouble("vortex_radius", r);
            player.displayClientMessage(Component.translatable("message.block_effect.vortex.radius", (int) r), true);
        } else {
            // A plain use steps spin by 0.1 and wraps to 0.1 once it passes 2.0; the message shows
            // it rounded to one decimal place.
            double spin = tag.getDouble("vortex_spin") + 0.1;
            if (spin > 2.0) {
                spin = 0.1;
            }
            tag.putDouble("vortex_spin", spin);
            player.displayClientMessage(Component.translatable("message.block_effect.vortex.spin", String.format("%.1f", spin)), true);
        }
        be.setChanged();
        return InteractionResult.SUCCESS;
    }
}
