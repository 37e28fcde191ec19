/*
 * Edits the settings of one quest NPC block; the fields start from an open-config message and are
 * sent back to the server as a save message. The constructor copies the toggle flags and objective
 * mode into fields. init builds the text boxes from the message values and wires each toggle
 * button to flip its field and relabel itself. The labels, hints and tip all follow objectiveMode,
 * so switching modes relabels the objective boxes without clearing them. Save reads every box at
 * that moment, parses the number boxes with fallbacks to the original values, sends the message
 * and closes; Cancel closes without sending.
 */
package net.pelvalin.client.gui;

import net.pelvalin.block.entity.QuestPnjBlockEntity;
import net.pelvalin.network.QuestPnjOpenConfigMessage;
import net.pelvalin.network.QuestPnjSaveConfigMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class QuestPnjConfigScreen extends Screen {
    /**
     * The message the screen was opened with; it supplies the block position for saving and the
     * fallback numbers for input that does not parse. The constructor reads it directly, so it
     * must not be null.
     */
    private final QuestPnjOpenConfigMessage data;

    private EditBox npcNameBox;
    private EditBox questIdBox;
    private EditBox titleBox;
    private EditBox descBox;
    private EditBox objectiveMobBox;
    private EditBox objectiveItemBox;
    private EditBox objectiveCountBox;
    private EditBox rewardCoinsBox;
    private EditBox rewardItemBox;
    private EditBox rewardItemCountBox;
    private EditBox nextQuestBox;
    private EditBox displayMobBox;

    private Button repeatableButton;
    private Button modeButton;
    private Button autoStartNextButton;
    private Button displayMobButton;
    /**
     * Toggle states and the objective mode live in these fields rather than in widgets, and
     * saveAndClose sends them exactly as they stand.
     */
    private boolean repeatable;
    private boolean autoStartNext;
    private boolean displayMobEnabled;
    /**
     * Expected to be item, kill, orb or stat. The helpers below label any other value as item, and
     * the first click of the mode button turns it into item.
     */
    private String objectiveMode;

    private int left;
    private int top;
    private final int panelW = 370;
    private final int panelH = 304;

    public QuestPnjConfigScreen(QuestPnjOpenConfigMessage message) {
        super(Component.literal("Quest PNJ Config"));
        this.data = message;
        this.repeatable = message.repeatable();
        this.autoStartNext = message.autoStartNextQuest();
        this.displayMobEnabled = message.displayMobEnabled();
        this.objectiveMode = message.objectiveMode();
    }

    @Override
    protected void init() {
        super.init();
        this.left = (this.width - this.panelW) / 2;
        this.top = Math.max(6, (this.height - this.panelH) / 2);

        // Text limits come from the block entity's constants, so a box accepts no more characters
        // than those limits.
        npcNameBox = addTextBox(left + 14, top + 28, 160, data.npcName(), QuestPnjBlockEntity.MAX_SHORT, "PNJ name");
        questIdBox = addTextBox(left + 190, top + 28, 166, data.questId(), QuestPnjBlockEntity.MAX_SHORT, "quest_id");
        titleBox = addTextBox(left + 14, top + 58, 342, data.questTitle(), QuestPnjBlockEntity.MAX_SHORT, "Quest title");
        descBox = addTextBox(left + 14, top + 88, 342, data.questDescription(), QuestPnjBlockEntity.MAX_TEXT, "Description");

        // Cycles item -> kill -> orb -> stat -> item
        modeButton = Button.builder(getModeText(), b -> {
            if ("item".equals(objectiveMode)) {
                objectiveMode = "kill";
            } else if ("kill".equals(objectiveMode)) {
                objectiveMode = "orb";
            } else if ("orb".equals(objectiveMode)) {
                objectiveMode = "stat";
            } else {
                objectiveMode = "item";
            }
            // The button text and both objective hints update together so they match the new mode;
            // values already typed stay in the boxes.
            b.setMessage(getModeText());
            refreshObjectiveFieldHints();
        }).bounds(left + 14, top + 118, 100, 20).build();
        addRenderableWidget(modeButton);

        // Holds the stat id in stat mode and the item id in item mode; kill and orb modes mark it
        // as unused.
        objectiveItemBox = addTextBox(left + 122, top + 120, 160, data.objectiveItemId(), QuestPnjBlockEntity.MAX_SHORT, "Objective item id");
        // Holds the mob id in kill mode and the display label in stat mode; the journal and dialog
        // prefer that label over the stat id when it is non-blank.
        objectiveMobBox = addTextBox(left + 14, top + 146, 268, data.objectiveMobId(), QuestPnjBlockEntity.MAX_SHORT, "Objective mob id");
        // Number boxes start with the current values as text and are parsed only on save; the
        // 8-character limit allows at most 99999999.
        objectiveCountBox = addTextBox(left + 290, top + 146, 66, Integer.toString(data.objectiveCount()), 8, "count");

        // Twelve characters can hold values beyond the int range, which parseInt then replaces
        // with the original coin count.
        rewardCoinsBox = addTextBox(left + 14, top + 176, 80, Integer.toString(data.rewardCoins()), 12, "coins");
        rewardItemBox = addTextBox(left + 102, top + 176, 180, data.rewardItemId(), QuestPnjBlockEntity.MAX_SHORT, "Reward item id");
        rewardItemCountBox = addTextBox(left + 290, top + 176, 66, Integer.toString(data.rewardItemCount()), 8, "count");

        nextQuestBox = addTextBox(left + 14, top + 206, 210, data.nextQuestId(), QuestPnjBlockEntity.MAX_SHORT, "next quest id");
        // Each toggle flips its own field and rewrites its label from that field.
        autoStartNextButton = Button.builder(getAutoStartText(), b -> {
            autoStartNext = !autoStartNext;
            b.setMessage(getAutoStartText());
        }).bounds(left + 230, top + 206, 126, 20).build();
        addRenderableWidget(autoStartNextButton);

        displayMobBox = addTextBox(left + 14, top + 236, 210, data.displayMobId(), QuestPnjBlockEntity.MAX_SHORT, "display mob id");
        displayMobButton = Button.builder(getDisplayMobText(), b -> {
            displayMobEnabled = !displayMobEnabled;
            b.setMessage(getDisplayMobText());
        }).bounds(left + 230, top + 236, 126, 20).build();
        addRenderableWidget(displayMobButton);

        repeatableButton = Button.builder(getRepeatableText(), b -> {
            repeatable = !repeatable;
            b.setMessage(getRepeatableText());
        }).bounds(left + 14, top + 262, 140, 20).build();
        addRenderableWidget(repeatableButton);

        // Save and Cancel share the repeatable toggle's row, to its right, so they stay clear of
        // the display mob row above.
        addRenderableWidget(Button.builder(Component.literal("Save"), b -> saveAndClose())
                .bounds(left + 196, top + 262, 80, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
                .bounds(left + 276, top + 262, 80, 20).build());

        // Runs after both objective boxes exist, so their first hints match the starting mode
        // instead of the generic hints set in addTextBox.
        refreshObjectiveFieldHints();
    }

    private EditBox addTextBox(int x, int y, int w, String value, int maxLen, String hint) {
        // Every box is 18 pixels high; the hint serves as both the box's message and the grey
        // placeholder shown while the box is empty.
        EditBox box = new EditBox(this.font, x, y, w, 18, Component.literal(hint));
        box.setMaxLength(maxLen);
        // Null values become empty, so setValue always gets a string.
        box.setValue(value == null ? "" : value);
        box.setHint(Component.literal(hint));
        addRenderableWidget(box);
        return box;
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Drawn in the background pass, so the panel sits under the widgets that render draws
        // afterwards.
        super.renderBackground(g, mouseX, mouseY, partialTick);
        g.fill(left, top, left + panelW, top + panelH, 0xDD111118);
        g.fill(left, top, left + panelW, top + 2, 0xFF5FD4A3);
        g.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFF5FD4A3);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draws the background, the panel fill and the widgets before the labels below.
        super.render(g, mouseX, mouseY, partialTick);

        // Each label sits 8 pixels above its box, so these offsets must change together with the
        // box positions in init.
        g.drawString(this.font, "Quest PNJ Config", left + 12, top + 10, 0xFF5FD4A3, false);
        g.drawString(this.font, "PNJ Name", left + 14, top + 20, 0xFFFFFFFF, false);
        g.drawString(this.font, "Quest ID", left + 190, top + 20, 0xFFFFFFFF, false);
        g.drawString(this.font, "Title", left + 14, top + 50, 0xFFFFFFFF, false);
        g.drawString(this.font, "Description", left + 14, top + 80, 0xFFFFFFFF, false);
        g.drawString(this.font, "Objective (mode + target)", left + 14, top + 110, 0xFFFFFFFF, false);
        // The two objective labels follow the mode and match the hints from
        // refreshObjectiveFieldHints.
        g.drawString(this.font, getObjectivePrimaryLabel(), left + 122, top + 112, 0xFFFFFFFF, false);
        g.drawString(this.font, getObjectiveSecondaryLabel(), left + 14, top + 138, 0xFFFFFFFF, false);
        g.drawString(this.font, "Need", left + 290, top + 138, 0xFFFFFFFF, false);
        g.drawString(this.font, "Reward Coins", left + 14, top + 168, 0xFFFFFFFF, false);
        g.drawString(this.font, "Reward Item", left + 102, top + 168, 0xFFFFFFFF, false);
        g.drawString(this.font, "Count", left + 290, top + 168, 0xFFFFFFFF, false);
        g.drawString(this.font, "Next Quest ID", left + 14, top + 198, 0xFFFFFFFF, false);
        g.drawString(this.font, "Display Mob", left + 14, top + 228, 0xFFFFFFFF, false);
        // The last two lines fill the space at the bottom of the 304-pixel panel.
        g.drawString(this.font, getObjectiveTipText(), left + 14, top + 280, 0xFFAAAAAA, false);
        g.drawString(this.font, "Tip: name the placed block item in an anvil for quick PNJ naming.", left + 14, top + 292, 0xFFAAAAAA, false);
    }

    private Component getRepeatableText() {
        return Component.literal(repeatable ? "Repeatable: ON" : "Repeatable: OFF");
    }

    private Component getModeText() {
        if ("kill".equals(objectiveMode)) {
            return Component.literal("Mode: Kill");
        }
        if ("orb".equals(objectiveMode)) {
            return Component.literal("Mode: Orb");
        }
        if ("stat".equals(objectiveMode)) {
            return Component.literal("Mode: Stat");
        }
        return Component.literal("Mode: Item");
    }

    /**
     * Only stat mode renames the first objective box; item, kill, orb and any unknown mode all
     * call it Item ID.
     */
    private String getObjectivePrimaryLabel() {
        return "stat".equals(objectiveMode) ? "Stat ID" : "Item ID";
    }

    /**
     * Kill mode, item mode and any unknown mode all name the second box Mob ID; orb marks it
     * unused and stat uses it for a display name.
     */
    private String getObjectiveSecondaryLabel() {
        if ("kill".equals(objectiveMode)) {
            return "Mob ID";
        }
        if ("orb".equals(objectiveMode)) {
            return "Unused";
        }
        if ("stat".equals(objectiveMode)) {
            return "Display Name";
        }
        return "Mob ID";
    }

    private String getObjectiveTipText() {
        if ("kill".equals(objectiveMode)) {
            return "Tip: mob=minecraft:zombie";
        }
        if ("orb".equals(objectiveMode)) {
            return "Tip: need = unique orb uses.";
        }
        if ("stat".equals(objectiveMode)) {
            return "Tip: stat=minecraft:walk_one_cm, label=Run blocks";
        }
        return "Tip: item=minecraft:iron_ingot";
    }

    /**
     * Does nothing if called before init has created both boxes.
     */
    private void refreshObjectiveFieldHints() {
        if (objectiveItemBox == null || objectiveMobBox == null) {
            return;
        }
        // Sets example placeholders for the two objective boxes; "unused" marks the box that a
        // mode ignores.
        if ("kill".equals(objectiveMode)) {
            objectiveItemBox.setHint(Component.literal("unused"));
            objectiveMobBox.setHint(Component.literal("minecraft:zombie"));
        } else if ("orb".equals(objectiveMode)) {
            objectiveItemBox.setHint(Component.literal("unused"));
            objectiveMobBox.setHint(Component.literal("unused"));
        } else if ("stat".equals(objectiveMode)) {
            objectiveItemBox.setHint(Component.literal("minecraft:walk_one_cm"));
            objectiveMobBox.setHint(Component.literal("Run blocks"));
        } else {
            objectiveItemBox.setHint(Component.literal("minecraft:iron_ingot"));
            objectiveMobBox.setHint(Component.literal("unused"));
        }
    }

    private Component getAutoStartText() {
        return Component.literal(autoStartNext ? "Auto-start next: ON" : "Auto-start next: OFF");
    }

    private Component getDisplayMobText() {
        return Component.literal(displayMobEnabled ? "Display Mob: ON" : "Display Mob: OFF");
    }

    private static int parseInt(EditBox box, int fallback) {
        try {
            // The input is trimmed, so " 12 " gives 12 and "-3" gives -3. Empty text, letters, or
            // a value outside the int range such as 9999999999 throw, and the fallback is returned
            // instead.
            return Integer.parseInt(box.getValue().trim());
        } catch (Exception ignored) {
            return fallback;
        }
    }

    private void saveAndClose() {
        // The argument order must match the save message's constructor: position, the text fields,
        // mode, objective fields, reward fields, then the next-quest and display-mob settings.
        PacketDistributor.sendToServer(new QuestPnjSaveConfigMessage(
                data.x(),
                data.y(),
                data.z(),
                npcNameBox.getValue(),
                questIdBox.getValue(),
                titleBox.getValue(),
                descBox.getValue(),
                objectiveMode,
                objectiveItemBox.getValue(),
                objectiveMobBox.getValue(),
                parseInt(objectiveCountBox, data.objectiveCount()),
                parseInt(rewardCoinsBox, data.rewardCoins()),
                rewardItemBox.getValue(),
                parseInt(rewardItemCountBox, data.rewardItemCount()),
                repeatable,
                nextQuestBox.getValue(),
                autoStartNext,
                displayMobBox.getValue(),
                displayMobEnabled
        ));
        // Closes right after sending, without waiting for any reply.
        onClose();
    }

    @Override
    public void onClose() {
        // Both Save and Cancel end here; clearing the screen returns to the game.
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * The game keeps running while the editor is open in single player.
     */
    public boolean isPauseScreen() {
        return false;
    }

    public boolean shouldBlurBackground() {
        return false;
    }
}
