/*
 * On a key press, scans the 3×3×3 cube of blocks around the given position for an anchor block. If
 * one is found, the entity is launched using numbers stored in that block entity's persistent
 * data, and server players receive an advancement.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class AnchorJumpOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean anchorFound = false;
		double si = 0;
		double sj = 0;
		double sk = 0;
		double mati = 0;
		double matj = 0;
		double matk = 0;
		// si, sj and sk each step from −1 to 1, giving offsets across the 27 surrounding
		// positions.
		si = -1;
		anchorFound = false;
		for (int index0 = 0; index0 < 3; index0++) {
			sj = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				sk = -1;
				for (int index2 = 0; index2 < 3; index2++) {
					if (world.getBlockState(BlockPos.containing(x + si, y + sj, z + sk)).getBlock() == BlockEffectModBlocks.ANCHOR.get()) {
						anchorFound = true;
						mati = si;
						matj = sj;
						matk = sk;
						// The break only leaves the innermost loop, so scanning goes on and a
						// later match overwrites the offsets. For example, with anchors at offsets
						// (−1,0,0) and (1,0,0), the (1,0,0) anchor is used.
						break;
					}
					sk = sk + 1;
				}
				sj = sj + 1;
			}
			si = si + 1;
		}
		if (anchorFound) {
			// Horizontal motion adds look direction × 0.3 × propv to the current velocity.
			// Vertical motion is replaced, not added: propy 4 gives sqrt(4) × 0.46 = 0.92.
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x() + (entity.getLookAngle().x * 0.3 * getBlockNBTNumber(world, BlockPos.containing(x + mati, y + matj, z + matk), "propv")),
					Math.sqrt(getBlockNBTNumber(world, BlockPos.containing(x + mati, y + matj, z + matk), "propy")) * 0.46,
					entity.getDeltaMovement().z() + (entity.getLookAngle().z * 0.3 * getBlockNBTNumber(world, BlockPos.containing(x + mati, y + matj, z + matk), "propv"))));
			if (entity instanceof ServerPlayer _player) {
				// Awards every remaining criterion of the air_jump advancement. This is skipped if
				// the advancement is missing or already done.
				AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:air_jump"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
			}
		}
	}

	/**
	 * Missing keys read as 0 from the persistent data; a position with no block entity returns −1.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().getDouble(tag);
		return -1;
	}
}
