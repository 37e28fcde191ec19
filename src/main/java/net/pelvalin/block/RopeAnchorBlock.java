/*
 * Stores a rope length and axis as integers in the block entity's persistent data. Placement on
 * the server seeds them once, and each empty-handed use on the server lengthens or shortens the
 * rope and shows the new length in the action bar.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.RopeAnchorBlockEntity;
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

public class RopeAnchorBlock extends Block implements EntityBlock {
    public RopeAnchorBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(2f)
                .sound(SoundType.CHAIN)
                .noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RopeAnchorBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (level.isClientSide()) {
            return;
        }
        BlockEntity be = level.getBlockEntity(pos);
        if (be != null) {
            CompoundTag tag = be.getPersistentData();
            // Defaults are written only when rope_length is absent, so re-placing or reloading
            // keeps a tuned length; the axis is seeded alongside it and nothing here changes it
            // later.
            if (!tag.contains("rope_length")) {
                tag.putInt("rope_length", 12);
                tag.putInt("rope_axis", 0);
            }
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success; every change happens on the server copy.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) {
            return InteractionResult.PASS;
        }
        CompoundTag tag = be.getPersistentData();
        // A plain use adds 2 and a sneaking use subtracts 1; a missing key reads as 0, so the
        // first use gives 2, which the clamp below raises to 3.
        int len = tag.getInt("rope_length") + (player.isShiftKeyDown() ? -1 : 2);
        // Keeps the length in 3..48: 47 + 2 = 49 becomes 48, and 3 - 1 = 2 becomes 3.
        len = Math.max(3, Math.min(48, len));
        tag.putInt("rope_length", len);
        be.setChanged();
        player.displayClientMessage(Component.translatable("message.block_effect.rope.length", len), true);
        return InteractionResult.SUCCESS;
    }
}
