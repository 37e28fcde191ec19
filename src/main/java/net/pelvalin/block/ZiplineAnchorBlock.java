/*
 * Anchors a zipline whose far end and speed live in the block entity's persistent data.
 * Server-side placement fills defaults through ZiplineLogic until an end has been chosen. A
 * sneaking use cycles the speed, and a plain use ray-casts from the player's view to pick the end
 * block, stores its coordinates and marks end_set.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ZiplineAnchorBlockEntity;
import net.pelvalin.content.kinetic.ZiplineLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.phys.HitResult;

public class ZiplineAnchorBlock extends Block implements EntityBlock {
    public ZiplineAnchorBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(2f)
                .sound(SoundType.CHAIN)
                .noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ZiplineAnchorBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (level.isClientSide()) {
            return;
        }
        BlockEntity be = level.getBlockEntity(pos);
        // A missing end_set reads as false, so a fresh anchor gets defaults, while one whose end
        // was already picked keeps it.
        if (be != null && !be.getPersistentData().getBoolean("end_set")) {
            ZiplineLogic.applyDefaults(be.getPersistentData(), pos);
            be.setChanged();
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
            // Speed rises by 0.05 per use and wraps to 0.08 after passing 1.2; the message shows
            // it times 100, truncated, so 0.08 shows as 8.
            double speed = tag.getDouble("zipline_speed") + 0.05;
            if (speed > 1.2) {
                speed = 0.08;
            }
            tag.putDouble("zipline_speed", speed);
            player.displayClientMessage(Component.translatable("message.block_effect.zipline.speed", (int) (speed * 100)), true);
        } else {
            // Casts up to 64 blocks along the player's view, ignoring fluids; anything but a block
            // hit ends with a no-target message and stores nothing.
            var hr = player.pick(64, 0, false);
            if (hr.getType() != HitResult.Type.BLOCK) {
                player.displayClientMessage(Component.translatable("message.block_effect.zipline.no_target"), true);
                return InteractionResult.SUCCESS;
            }
            BlockPos end = ((BlockHitResult) hr).getBlockPos();
            // Compares squared distance against 64 * 64 = 4096 to avoid a square root; a rejected
            // end leaves any stored end untouched.
            if (end.distSqr(pos) > 64 * 64) {
                player.displayClientMessage(Component.translatable("message.block_effect.zipline.too_far"), true);
                return InteractionResult.SUCCESS;
            }
            tag.putBoolean("end_set", true);
            tag.putInt("end_x", end.getX());
            tag.putInt("end_y", end.getY());
            tag.putInt("end_z", end.getZ());
            // The reported length is the straight-line distance truncated to whole blocks, e.g. an
            // end 3 east and 4 up gives sqrt(25) = 5.
            int len = (int) Math.sqrt(pos.distSqr(end));
            player.displayClientMessage(Component.translatable("message.block_effect.zipline.set", len), true);
        }
        be.setChanged();
        return InteractionResult.SUCCESS;
    }
}
