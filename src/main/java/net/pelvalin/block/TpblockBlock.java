package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.world.inventory.TPT1Menu;
import net.pelvalin.world.inventory.TPT2Menu;
import net.pelvalin.world.inventory.TPT3Menu;
import net.pelvalin.world.inventory.TPT4Menu;
import net.pelvalin.world.inventory.TPT5Menu;
import net.pelvalin.world.inventory.TpCreaMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Teleports whoever walks on it to the target "tpx", "tpy", "tpz" that TpcostprocedureProcedure
 * stores. The target names the block to stand on, so the entity arrives on its centre, one block above "tpy".
 */
public class TpblockBlock extends ToolConfigBlock {
	public TpblockBlock() {
		// The modifier opens TpCrea. The five TPT menus follow the wrench order of
		// ToolConfigBlock.
		super(BlockBehaviour.Properties.of().sound(SoundType.AMETHYST).strength(1f), () -> BlockEffectModBlockEntities.TPBLOCK.get(), "TP",
				TpCreaMenu::new, TPT1Menu::new, TPT2Menu::new, TPT3Menu::new, TPT4Menu::new, TPT5Menu::new);
	}

	@Override
	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
		super.stepOn(level, pos, state, entity);
		// The teleport runs on the server only. The client takes the new position from the server.
		if (level.isClientSide())
			return;
		BlockEntity be = level.getBlockEntity(pos);
		// A block with no target yet does nothing.
		if (be == null || !be.getPersistentData().contains("tpx"))
			return;
		CompoundTag data = be.getPersistentData();
		// For example, tpx 10, tpy 64, tpz -3 sends the entity to 10.5, 65, -2.5.
		double x = data.getDouble("tpx") + 0.5;
		// "tpy" and "tpz" are read without a check. A missing one reads as 0.
		double y = data.getDouble("tpy") + 1;
		double z = data.getDouble("tpz") + 0.5;
		entity.teleportTo(x, y, z);
		if (entity instanceof ServerPlayer player) {
			// Also sends the position to the client, so the client cannot move the player back.
			player.connection.teleport(x, y, z, player.getYRot(), player.getXRot());
		}
	}
}
