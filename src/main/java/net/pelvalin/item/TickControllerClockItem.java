/*
 * A creative-only tool that sets the server tick rate. The chosen rate is stored on the stack's
 * custom data and clamped to 1 to 10000, defaulting to 20. Right-clicking does nothing;
 * adjustRate, called from elsewhere, steps the stored rate by 1 or 5, writes it back, unfreezes
 * the game and applies the rate through the active GameTickController. The tooltip shows the
 * stored rate, or a warning when the controller is unsupported.
 */
package net.pelvalin.item;

import java.util.List;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.util.tick.GameTickController;
import net.pelvalin.util.tick.GameTickControllers;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class TickControllerClockItem extends Item {
	/**
	 * Key for the stored rate inside the stack's custom data.
	 */
	public static final String RATE_TAG = "tick_rate";
	public static final float DEFAULT_TICK_RATE = 20.0F;
	public static final float FINE_STEP = 1.0F;
	public static final float COARSE_STEP = 5.0F;
	public static final float MAX_TICK_RATE = 10000.0F;

	public TickControllerClockItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Using the item does nothing; rate changes go through adjustRate.
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	/**
	 * Returns false without any change for a non-server player, for a stack that is not this item,
	 * for a non-creative player (after a message) and for an unsupported controller (after a
	 * message). For example, a stored rate of 20 with direction -1 and coarse steps becomes 15. A
	 * stored rate of 3 with the same input computes -2 and is clamped to 1.
	 */
	public static boolean adjustRate(Player player, InteractionHand hand, int direction, boolean coarseStep) {
		if (!(player instanceof ServerPlayer serverPlayer))
			return false;

		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof TickControllerClockItem))
			return false;
		if (!canControl(serverPlayer)) {
			serverPlayer.displayClientMessage(Component.translatable("message.block_effect.tick_controller_no_permission"), true);
			return false;
		}

		GameTickController controller = GameTickControllers.get();
		if (!controller.isSupported()) {
			serverPlayer.displayClientMessage(Component.translatable("message.block_effect.tick_controller_unsupported"), true);
			return false;
		}

		float step = coarseStep ? COARSE_STEP : FINE_STEP;
		float rate = clampRate(getSelectedTickRate(stack) + direction * step);
		applyRate(serverPlayer, serverPlayer.server, controller, stack, rate, true);
		DiscoveryLogic.discover(serverPlayer, "tool/tick_controller");
		return true;
	}

	/**
	 * The rate is saved on the stack first, then the game is unfrozen and the rate is applied.
	 * This ensures a frozen game starts running at the new rate.
	 */
	private static void applyRate(ServerPlayer player, MinecraftServer server, GameTickController controller, ItemStack stack, float rate, boolean announce) {
		setSelectedTickRate(stack, rate);
		controller.setFrozen(server, false);
		controller.setTickRate(server, rate);
		if (announce) {
			player.displayClientMessage(Component.translatable("message.block_effect.tick_rate_set", formatRate(rate)), true);
		}
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		GameTickController controller = GameTickControllers.get();
		if (!controller.isSupported()) {
			tooltip.add(Component.translatable("tooltip.block_effect.tick_controller_unsupported").withStyle(ChatFormatting.RED));
			return;
		}

		tooltip.add(Component.translatable("tooltip.block_effect.tick_controller_rate", formatRate(getSelectedTickRate(stack))).withStyle(ChatFormatting.GRAY));
		tooltip.add(Component.translatable("tooltip.block_effect.tick_controller_clicks").withStyle(ChatFormatting.DARK_GRAY));
		tooltip.add(Component.translatable("tooltip.block_effect.tick_controller_sneak_step").withStyle(ChatFormatting.DARK_GRAY));
	}

	public static float getSelectedTickRate(ItemStack stack) {
		// copyTag returns a copy, so reading here never changes the stack. A stack without the key
		// reports 20.
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (tag.contains(RATE_TAG)) {
			// Stored values are clamped on read too, so a value outside 1 to 10000 put on the
			// stack by other means is still kept in range.
			return clampRate(tag.getFloat(RATE_TAG));
		}
		return DEFAULT_TICK_RATE;
	}

	public static void setSelectedTickRate(ItemStack stack, float rate) {
		float clamped = clampRate(rate);
		// Writes only the rate key, leaving other custom data entries on the stack as they are.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putFloat(RATE_TAG, clamped));
	}

	public static float clampRate(float rate) {
		return Mth.clamp(rate, 1.0F, MAX_TICK_RATE);
	}

	private static boolean canControl(ServerPlayer player) {
		return player.isCreative();
	}

	public static String formatRate(float rate) {
		// Whole rates drop the decimal part: 20.0 prints as "20", while 20.5 prints as "20.5".
		return rate == (int) rate ? Integer.toString((int) rate) : Float.toString(rate);
	}
}
