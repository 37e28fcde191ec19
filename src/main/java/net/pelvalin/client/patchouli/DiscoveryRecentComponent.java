/*
 * Patchouli custom component that lists the client player's recent discoveries. build stores the
 * page position and render draws from it, so build has to run first. On every render it reads the
 * recent ids from DiscoveryTracker and draws one 10-pixel line per id, with no height limit. Each
 * id is named through its DiscoveryCatalog language key, or by the raw id when the catalog has no
 * entry. Parkour entries that have a known course are shown as course details instead.
 */
package net.pelvalin.client.patchouli;

import java.util.List;
import java.util.function.UnaryOperator;

import net.pelvalin.content.discovery.DiscoveryCatalog;
import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.content.discovery.ParkourCourseRecord;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;

import vazkii.patchouli.api.IComponentRenderContext;
import vazkii.patchouli.api.ICustomComponent;
import vazkii.patchouli.api.IVariable;

/** Recent discoveries of the client player. */
@SuppressWarnings("nullness")
public class DiscoveryRecentComponent implements ICustomComponent {

    /**
     * Position set by build and read by render.
     */
    private transient int x;
    private transient int y;

    @Override
    public void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider provider) {
    }

    @Override
    public void build(int componentX, int componentY, int pageNum) {
        this.x = componentX;
        this.y = componentY;
    }

    @Override
    public void render(GuiGraphics graphics, IComponentRenderContext context, float pticks, int mouseX, int mouseY) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        List<String> recent = DiscoveryTracker.getRecent(player);
        int lineY = y;

        graphics.drawString(Minecraft.getInstance().font,
                Component.translatable("discovery.block_effect.recent_title"),
                x, lineY, 0xAA66FF, false);
        lineY += 12;

        if (recent.isEmpty()) {
            graphics.drawString(Minecraft.getInstance().font,
                    Component.translatable("discovery.block_effect.recent_empty"),
                    x, lineY, 0x888888, false);
            return;
        }

        for (String id : recent) {
            String where = DiscoveryTracker.getWhere(player, id);
            // Ids missing from the catalog fall back to a literal component of the id itself.
            Component name = DiscoveryCatalog.byId(id)
                    .map(e -> (Component) Component.translatable(e.nameLangKey()))
                    .orElseGet(() -> Component.literal(id));

            Component line;
            // For "area/parkour", the non-blank where value is used as the key for looking up a
            // course. If the course is found, the line shows its title, difficulty and price. If
            // it is not found, the line falls back to the same name-and-location form that other
            // ids use.
            if ("area/parkour".equals(id) && where != null && !where.isBlank()) {
                ParkourCourseRecord course = DiscoveryTracker.getParkourCourse(player, where);
                if (course != null) {
                    line = Component.translatable("discovery.block_effect.recent_course",
                            course.title(),
                            course.difficultyLabel().getString(),
                            course.priceLabel().getString());
                } else {
                    line = Component.translatable("discovery.block_effect.recent_line", name, where);
                }
            } else {
                // Other ids show the name with its location when a non-blank where is present, and
                // the bare name otherwise.
                line = where != null && !where.isBlank()
                        ? Component.translatable("discovery.block_effect.recent_line", name, where)
                        : name;
            }
            graphics.drawString(Minecraft.getInstance().font, line, x, lineY, 0x444444, false);
            lineY += 10;
        }
    }
}
