/*
 * Draws the player's parkour course list as plain text at a given origin: a purple title line,
 * then either a grey empty-state line or, per course, a title line followed by indented
 * difficulty, price and optional description lines. The course list comes fresh from
 * DiscoveryTracker on every call, so the class holds no state. PageDiscoveryParkourCourses calls
 * render with origin 0,0.
 */
package net.pelvalin.client.patchouli;

import java.util.List;

import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.content.discovery.ParkourCourseRecord;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** Draws the parkour course list inside a Patchouli page. */
public final class DiscoveryParkourCoursesRenderer {

    private DiscoveryParkourCoursesRenderer() {}

    /**
     * Returns without drawing anything if either the player or the font is null.
     */
    public static void render(GuiGraphics graphics, int x, int y, Font font, Player player) {
        if (player == null || font == null) {
            return;
        }

        List<ParkourCourseRecord> courses = DiscoveryTracker.getParkourCourses(player);
        int lineY = y;

        graphics.drawString(font, Component.translatable("discovery.block_effect.courses_title"),
            x, lineY, 0xAA66FF, false);
        lineY += 12;

        if (courses.isEmpty()) {
            graphics.drawString(font, Component.translatable("discovery.block_effect.courses_empty"),
                x, lineY, 0x888888, false);
            return;
        }

        for (ParkourCourseRecord r : courses) {
            // The limit is checked only before a course starts, so a course that begins within 110
            // pixels of y is drawn in full and can run past it. For example, with y = 0 the first
            // course starts at 12, and courses without descriptions take 34 pixels each, so they
            // start at 12, 46 and 80; the fourth would start at 114, which exceeds 110, so only
            // three are drawn.
            if (lineY > y + 110) {
                break;
            }
            // A null or blank title is shown as the literal "Parkour".
            String title = r.title() == null || r.title().isBlank() ? "Parkour" : r.title();
            graphics.drawString(font, Component.literal(title), x, lineY, 0x553355, false);
            lineY += 10;

            graphics.drawString(font,
                Component.translatable("discovery.block_effect.course_difficulty", r.difficultyLabel().getString()),
                x + 4, lineY, 0x666666, false);
            lineY += 10;

            graphics.drawString(font,
                Component.translatable("discovery.block_effect.course_price", r.priceLabel().getString()),
                x + 4, lineY, 0x666666, false);
            lineY += 10;

            if (r.description() != null && !r.description().isBlank()) {
                String desc = r.description().trim();
                // A trimmed description longer than 48 characters is cut to its first 45
                // characters plus "...". For example, a 60-character description is drawn as 48
                // characters.
                if (desc.length() > 48) {
                    desc = desc.substring(0, 45) + "...";
                }
                graphics.drawString(font, Component.literal(desc), x + 4, lineY, 0x888888, false);
                lineY += 10;
            }
            // Adds a 4-pixel gap after each course's last line.
            lineY += 4;
        }
    }
}
