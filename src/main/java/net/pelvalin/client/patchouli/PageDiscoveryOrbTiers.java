/*
 * Book page that resolves three settings (orb group, kind and intro text) and hands them, with the
 * client player, to DiscoveryOrbTiersRenderer at origin 0,0. Each setting comes from its public
 * field when that is non-blank, otherwise from the page's JSON object. Nothing is drawn while no
 * player is loaded.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.GsonHelper;

import vazkii.patchouli.client.book.BookPage;

/** Patchouli page: orb effect tiers. */
public class PageDiscoveryOrbTiers extends BookPage {

    /**
     * These fields take priority over the JSON. Because kind starts as "legacy", the JSON is only
     * consulted for it if the field has been blanked.
     */
    public String orbGroup = "";
    public String kind = "legacy";
    public String intro = "";

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        // The group is resolved in this order: the orbGroup field, then the JSON "orbGroup" key,
        // then the JSON "group" key, and finally an empty string.
        String groupId = firstNonBlank(orbGroup, readPageString("orbGroup", "group"));
        String orbKind = firstNonBlank(kind, readPageString("kind", "legacy"));
        String orbIntro = firstNonBlank(intro, readPageString("intro", ""));
        DiscoveryOrbTiersRenderer.render(graphics, 0, 0, fontRenderer, player, groupId, orbKind, orbIntro);
    }

    /**
     * Returns the primary key's value if it is non-blank, otherwise the fallback key's value.
     * Missing keys read as "", and so does a page with no source JSON.
     */
    private String readPageString(String primaryKey, String fallbackKey) {
        if (sourceObject == null) {
            return "";
        }
        String primary = GsonHelper.getAsString(sourceObject, primaryKey, "");
        if (primary != null && !primary.isBlank()) {
            return primary;
        }
        return GsonHelper.getAsString(sourceObject, fallbackKey, "");
    }

    /**
     * Never returns null: a blank primary with a null fallback yields "".
     */
    private static String firstNonBlank(String primary, String fallback) {
        if (primary != null && !primary.isBlank()) {
            return primary;
        }
        return fallback == null ? "" : fallback;
    }
}
