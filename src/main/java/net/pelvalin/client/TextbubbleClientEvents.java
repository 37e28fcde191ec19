/*
 * Shows a dialogue box on the HUD for the text bubble block nearest the local player, and lets a
 * key press hide it until the player comes near a different bubble. On each GUI render it scans a
 * small box of blocks around the player and picks the closest bubble that has its overlay enabled,
 * has non-blank text and is within 2 blocks. It then draws that bubble's speaker and wrapped text.
 * The key handler and the render handler share two static fields: activeBubblePos records which
 * bubble is showing, and overlayDismissed records a key press made while it showed.
 */
package net.pelvalin.client;

import java.util.List;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public class TextbubbleClientEvents {
/**
 * Null when no bubble is in range, which also makes onKey ignore key presses.
 */
private static BlockPos activeBubblePos = null;
private static boolean overlayDismissed = false;

@SubscribeEvent
public static void onKey(InputEvent.Key event) {
// Only presses count, not repeats or releases, and any key qualifies, movement keys included.
if (activeBubblePos != null && event.getAction() == GLFW.GLFW_PRESS) {
overlayDismissed = true;
}
}

@SubscribeEvent
public static void onRenderOverlay(RenderGuiEvent.Post event) {
Minecraft mc = Minecraft.getInstance();
// Leaving the world clears both fields, so the next bubble starts visible.
if (mc.player == null || mc.level == null) {
activeBubblePos = null;
overlayDismissed = false;
return;
}

BlockPos bestPos = null;
TextbubbleBlockEntity tb = null;
double bestDistance = Double.MAX_VALUE;

BlockPos playerPos = BlockPos.containing(mc.player.getX(), mc.player.getY(), mc.player.getZ());
// Scans a 3x4x3 box from one block below the player's block to two above and one block out
// sideways; betweenClosed yields a reused mutable position, hence the immutable() copy below.
for (BlockPos scanPos : BlockPos.betweenClosed(playerPos.offset(-1, -1, -1), playerPos.offset(1, 2, 1))) {
BlockEntity be = mc.level.getBlockEntity(scanPos);
if (!(be instanceof TextbubbleBlockEntity candidate)) continue;
if (!candidate.isOverlayEnabled()) continue;
String formatted = candidate.getFormattedText();
if (formatted == null || formatted.trim().isEmpty()) continue;

double distance = mc.player.position().distanceToSqr(scanPos.getX() + 0.5D, scanPos.getY() + 0.5D, scanPos.getZ() + 0.5D);
// The distance is squared, so 4.0 means within 2 blocks of the block centre; standing at the
// centre of an adjacent block gives 1.0. On a tie the first position found is kept.
if (distance <= 4.0D && distance < bestDistance) {
bestDistance = distance;
bestPos = scanPos.immutable();
tb = candidate;
}
}

if (tb == null || bestPos == null) {
activeBubblePos = null;
overlayDismissed = false;
return;
}

// Moving to a different bubble shows the overlay again, even if the previous bubble was dismissed.
if (activeBubblePos == null || !activeBubblePos.equals(bestPos)) {
activeBubblePos = bestPos;
overlayDismissed = false;
}
if (overlayDismissed) return;

String formatted = tb.getFormattedText();
if (formatted == null || formatted.trim().isEmpty()) {
return;
}

int guiW = event.getGuiGraphics().guiWidth();
int guiH = event.getGuiGraphics().guiHeight();
// The box is at most 320 px wide and keeps a 20 px margin on each side on narrow screens; text
// wraps 10 px inside each edge.
int boxW = Math.min(320, guiW - 40);
int x = (guiW - boxW) / 2;
int y = guiH - 130;
List<FormattedCharSequence> lines = mc.font.split(Component.literal(formatted), boxW - 20);

int maxLines = 8;
int shown = Math.min(lines.size(), maxLines);

// An 18 px header, 10 px per shown line and a 12 px footer; three lines give 60 px.
int boxH = 18 + (shown * 10) + 12;
event.getGuiGraphics().fill(x, y, x + boxW, y + boxH, 0xCC101018);
event.getGuiGraphics().fill(x, y, x + boxW, y + 2, 0xFFFFDD44);

String speaker = tb.getSpeakerName();
if (speaker == null || speaker.isBlank()) {
speaker = "Speech Bubble";
}
event.getGuiGraphics().drawString(mc.font, speaker, x + 8, y + 6, 0xFFFFDD44, false);

for (int i = 0; i < shown; i++) {
event.getGuiGraphics().drawString(mc.font, lines.get(i), x + 10, y + 20 + i * 10, 0xFFFFFFFF, false);
}
// Only the first 8 wrapped lines are drawn, and a notice marks the text that was cut.
if (lines.size() > maxLines) {
event.getGuiGraphics().drawString(mc.font, "... text clipped", x + 10, y + 20 + shown * 10, 0xFFFF6666, false);
}
event.getGuiGraphics().drawString(mc.font, "Press any key to hide", x + boxW - 110, y + boxH - 10, 0xFFBBBBBB, false);
}
}
