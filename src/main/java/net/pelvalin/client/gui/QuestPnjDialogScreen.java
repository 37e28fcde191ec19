/*
 * Shows an NPC's quest offer and the player's progress from one open-dialog message, and sends the
 * player's choice to the server. There are two layouts. For a completed quest that cannot repeat,
 * init adds only a centered Close button and the background shows a large completion banner.
 * Otherwise init places Accept, Turn In, Abandon and Close along the bottom of the panel, and
 * renderBackground draws all the panel text before the base render draws the buttons.
 */
package net.pelvalin.client.gui;

import java.util.List;

import net.pelvalin.network.QuestPnjActionMessage;
import net.pelvalin.network.QuestPnjOpenDialogMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

public class QuestPnjDialogScreen extends Screen {
    /**
     * Read by every draw call; it also holds the block position that action sends back.
     */
    private final QuestPnjOpenDialogMessage data;
    private int left;
    private int top;
    private final int panelW = 420;
    private final int panelH = 252;

    public QuestPnjDialogScreen(QuestPnjOpenDialogMessage message) {
        super(Component.literal("Quest PNJ"));
        this.data = message;
    }

    // Quest state 2 means completed
    private boolean isCompletedNonRepeat() {
        // Both init and renderBackground branch on this check, so they always agree on which
        // layout is active.
        return data.questState() == 2 && !data.repeatable();
    }

    @Override
    protected void init() {
        super.init();

        if (isCompletedNonRepeat()) {
            // The Close button is 100 by 20, centered horizontally and 56 pixels below the middle,
            // under the banner drawn 32 pixels above the middle.
            int bw = 100;
            int bh = 20;
            int cx = (this.width - bw) / 2;
            int cy = this.height / 2 + 56;
            addRenderableWidget(Button.builder(
                            Component.translatable("gui.block_effect.common.close"),
                            b -> onClose())
                    .bounds(cx, cy, bw, bh)
                    .build());
            // This layout uses positions relative to the screen, so left and top are not computed.
            return;
        }

        this.left = (this.width - this.panelW) / 2;
        this.top = Math.max(8, (this.height - this.panelH) / 2);

        // Each action button sends its own id. The buttons are 75 pixels wide at 80-pixel steps,
        // and Close sits at left + 334, near the right edge.
        addRenderableWidget(Button.builder(Component.literal("Accept"), b -> action("accept"))
                .bounds(left + 14, top + panelH - 30, 75, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Turn In"), b -> action("turnin"))
                .bounds(left + 94, top + panelH - 30, 75, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Abandon"), b -> action("abandon"))
                .bounds(left + 174, top + panelH - 30, 75, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(left + 334, top + panelH - 30, 75, 20).build());
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        // The completed layout dims the whole screen and returns before any panel drawing.
        if (isCompletedNonRepeat()) {
            g.fill(0, 0, this.width, this.height, 0xAA0A1018);
            Component done = Component.translatable("gui.block_effect.quest_pnj.quest_completed");
            g.pose().pushPose();
            float scale = 2.25f;
            // Moves to the banner's center before scaling by 2.25, so text drawn at x = -width / 2
            // ends up centered; a 40-pixel string spans 90 pixels on screen.
            g.pose().translate(this.width / 2.0f, this.height / 2.0f - 32.0f, 0.0f);
            g.pose().scale(scale, scale, 1.0f);
            String s = done.getString();
            int tw = this.font.width(s);
            g.drawString(this.font, s, -tw / 2, 0, 0xFF7CFF9B, false);
            // Popping restores the transform, so later drawing is not scaled.
            g.pose().popPose();
            return;
        }

        g.fill(left, top, left + panelW, top + panelH, 0xF0121820);
        g.fill(left, top, left + panelW, top + 3, 0xFF7BD7FF);
        g.fill(left, top + panelH - 3, left + panelW, top + panelH, 0xFF7BD7FF);

        // Three tinted sections: title and description, objective and progress, then rewards and
        // quest details.
        g.fill(left + 10, top + 22, left + panelW - 10, top + 94, 0x401E2A36);
        g.fill(left + 10, top + 100, left + panelW - 10, top + 164, 0x30202933);
        g.fill(left + 10, top + 168, left + panelW - 10, top + 224, 0x28202933);

        g.drawString(this.font, data.npcName(), left + 12, top + 10, 0xFF7BD7FF, false);
        g.drawString(this.font, fitWidth(data.questTitle(), 394), left + 12, top + 28, 0xFFFFFFFF, false);

        String desc = data.questDescription();
        // Wraps the description at 394 pixels and shows at most five lines, 10 pixels apart from
        // top + 46. The last line therefore starts at top + 86, inside the first section, which
        // ends at top + 94.
        List<FormattedCharSequence> lines = this.font.split(Component.literal(desc), 394);
        int y = top + 46;
        for (int i = 0; i < lines.size() && i < 5; i++) {
            g.drawString(this.font, lines.get(i), left + 12, y, 0xFFDDDDDD, false);
            y += 10;
        }

        boolean isKillObjective = "kill".equals(data.objectiveMode());
        boolean isOrbObjective = "orb".equals(data.objectiveMode());
        boolean isStatObjective = "stat".equals(data.objectiveMode());
        // In stat mode the mob id field carries the display label, which is shown instead of the
        // stat id when it is non-blank.
        String statLabel = data.objectiveMobId() != null && !data.objectiveMobId().isBlank()
                ? data.objectiveMobId()
                : data.objectiveItemId();
        // The target is chosen as in the journal: kill uses the mob id, orb a fixed label, stat
        // the label above, and any other mode the item id.
        String objectiveTarget = isKillObjective ? data.objectiveMobId() : (isOrbObjective ? "unique orbs" : (isStatObjective ? statLabel : data.objectiveItemId()));
        String objectiveVerb = isKillObjective ? "Eliminate" : (isOrbObjective ? "Use" : (isStatObjective ? "Reach" : "Collect"));
        g.drawString(this.font, "Objective", left + 12, top + 104, 0xFF9CCBFF, false);
        g.drawString(this.font, fitWidth(objectiveVerb + " " + data.objectiveCount() + "x " + objectiveTarget, 394),
                left + 12, top + 116, 0xFFFFFFFF, false);
        // Green once the player's count reaches the required count, orange before that.
        int progressColor = data.playerObjectiveCount() >= data.objectiveCount() ? 0xFF7CFF9B : 0xFFFFB66B;
        g.drawString(this.font, "Progress: " + data.playerObjectiveCount() + "/" + data.objectiveCount(), left + 12, top + 128, progressColor, false);

        g.drawString(this.font, "Rewards", left + 12, top + 172, 0xFFFFE39A, false);
        g.drawString(this.font, data.rewardCoins() + " coins", left + 12, top + 184, 0xFFFFE39A, false);
        g.drawString(this.font, fitWidth(data.rewardItemCount() + "x " + data.rewardItemId(), 238), left + 160, top + 184, 0xFFFFE39A, false);

        g.drawString(this.font, fitWidth("Quest ID: " + data.questId(), 250), left + 12, top + 198, 0xFF9AA9B7, false);
        g.drawString(this.font, "Repeatable: " + (data.repeatable() ? "Yes" : "No"), left + 272, top + 198, 0xFF9AA9B7, false);
        // A blank next id shows "none"; otherwise the auto-start flag adds "(auto)" or "(manual)".
        String nextText = data.nextQuestId().isBlank()
                ? "none"
                : data.nextQuestId() + (data.autoStartNextQuest() ? " (auto)" : " (manual)");
        g.drawString(this.font, fitWidth("Next: " + nextText, 290), left + 12, top + 210, 0xFF9AA9B7, false);

        g.drawString(this.font, "Status: " + statusText(data.questState()), left + 308, top + 210, statusColor(data.questState()), false);
    }

    private String statusText(int state) {
        // State 1 is active and 2 is completed; every other value, including 0 and negatives,
        // reads as not started.
        return switch (state) {
            case 1 -> "Active";
            case 2 -> "Completed";
            default -> "Not started";
        };
    }

    private int statusColor(int state) {
        return switch (state) {
            case 1 -> 0xFF7BD7FF;
            case 2 -> 0xFF7CFF9B;
            default -> 0xFFCCCCCC;
        };
    }

    private void action(String actionId) {
        // Sends only the block position and the action id; the screen stays open and its data is
        // not refreshed here.
        PacketDistributor.sendToServer(new QuestPnjActionMessage(data.x(), data.y(), data.z(), actionId));
    }

    // Shortens the text with "..." until it fits within maxPx pixels.
    private String fitWidth(String text, int maxPx) {
        // Null becomes empty and text that fits is returned unchanged. Otherwise characters are
        // removed from the end until the text plus "..." fits, leaving only "..." if nothing fits.
        if (text == null) {
            return "";
        }
        if (this.font.width(text) <= maxPx) {
            return text;
        }
        String suffix = "...";
        int end = text.length();
        while (end > 0 && this.font.width(text.substring(0, end) + suffix) > maxPx) {
            end--;
        }
        return end <= 0 ? suffix : text.substring(0, end) + suffix;
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * The game keeps running in single player while the dialog is open.
     */
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * With blur turned off, the completion dim and the panel draw over the unblurred world.
     */
    public boolean shouldBlurBackground() {
        return false;
    }
}
