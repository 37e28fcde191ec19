package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;

public class CheckpointEntityWalksOnTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The checkpoint becomes where the player stands now; fall blocks and the checkpoint
		// teleporter send the player back here.
		{
			BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
			// Stores the exact feet position, not the block centre, so a return puts the player
			// where they stood.
			_vars.checkpointx = entity.getX();
			_vars.checkpointy = entity.getY();
			_vars.checkpointz = entity.getZ();
			_vars.markSyncDirty();
		}
	}
}
