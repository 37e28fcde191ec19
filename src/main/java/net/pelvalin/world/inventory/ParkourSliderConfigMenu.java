package net.pelvalin.world.inventory;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ParkourSliderConfigMenu extends BlockConfigMenu {
	public final ParkourWrenchInteract.ConfigKind kind;
	/** The held tool's slider cap in seconds. */
	public final int maxTime;

	public ParkourSliderConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// The base reads the position first; the cap must follow it on the wire.
		super(BlockEffectParkourContent.PARKOUR_SLIDER_CONFIG_MENU.get(), id, inv, extraData, 1, null);
		// ParkourWrenchInteract writes the cap after the position; the kind is the block's own.
		this.maxTime = extraData.readVarInt();
		// Any block that is not a blink block is treated as brittle.
		this.kind = world.getBlockState(new BlockPos(x, y, z)).is(BlockEffectParkourContent.BLINK_BLOCK.get())
				? ParkourWrenchInteract.ConfigKind.BLINK
				: ParkourWrenchInteract.ConfigKind.BRITTLE;
	}

	/**
	 * Saves the slider where the screen read the current time from: a brittle block's break time,
	 * otherwise the named entry in persistent data.
	 */
	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		// With no numeric slider value, nothing is saved.
		if (world.isClientSide() || !(menuState.get("2:SliderValue") instanceof Number value))
			return;
		BlockPos pos = new BlockPos(x, y, z);
		BlockEntity be = world.getBlockEntity(pos);
		if (be == null)
			return;
		// The slider's range holds on the server too, so no value passes the tool's cap.
		double seconds = Mth.clamp(value.doubleValue(), 0.5, maxTime);
		if (kind == ParkourWrenchInteract.ConfigKind.BRITTLE && be instanceof BrittleBlockEntity brittle) {
			brittle.setBreakTime(seconds);
		} else {
			// Blink blocks, and brittle blocks without a BrittleBlockEntity, keep the time in
			// persistent data; setChanged marks it to be saved.
			be.getPersistentData().putDouble(kind == ParkourWrenchInteract.ConfigKind.BRITTLE ? "break_time" : "toggle_period", seconds);
			be.setChanged();
		}
		BlockState state = world.getBlockState(pos);
		// Flag 3 makes the new time reach clients as well.
		world.sendBlockUpdated(pos, state, state, 3);
	}
}
