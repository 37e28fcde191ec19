/*
 * A single-stack wand whose tooltip and enchantment glint show path-recording state stored on the
 * stack. All of that state is read through CourseBorderPathLogic.
 */
package net.pelvalin.item;

import java.util.List;

import net.pelvalin.content.parkour.CourseBorderPathLogic;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CourseBorderWandItem extends Item {
	public CourseBorderWandItem() {
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.translatable("tooltip.block_effect.course_border_wand").withStyle(ChatFormatting.GRAY));
		// The waypoint count is shown only while recording is active.
		if (CourseBorderPathLogic.isRecording(stack))
			tooltip.add(Component.translatable("tooltip.block_effect.course_border_wand.recording", CourseBorderPathLogic.waypointCount(stack)).withStyle(ChatFormatting.YELLOW));
		int lastPlaced = CourseBorderPathLogic.getLastPlacedCount(stack);
		// A count of zero or less is treated as nothing placed yet, and the line is left out.
		if (lastPlaced > 0)
			tooltip.add(Component.translatable("tooltip.block_effect.course_border_wand.last_placed", lastPlaced).withStyle(ChatFormatting.AQUA));
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		// The glint doubles as a recording indicator, so it is visible without opening the
		// tooltip.
		return CourseBorderPathLogic.isRecording(stack);
	}
}
