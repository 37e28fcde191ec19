/*
 * After the GUI renders, draws a fuel panel in the bottom-right of the HUD, only while the chest
 * slot holds a jetpack whose custom data has an initialized key. Each frame it reads fuel and
 * maxFuel from that data. The bar length follows their ratio, and its colour turns from green to
 * yellow to red as fuel drops.
 */
package net.pelvalin.client;

import net.pelvalin.item.BlockEffectJetpacks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(Dist.CLIENT)
public class JetpackFuelBarOverlay {
    @SubscribeEvent
    public static void onRenderGuiEvent(RenderGuiEvent.Post event) {
        Player player = Minecraft.getInstance().player;
        if (player == null) return;
        
        ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chestplate.isEmpty() || !BlockEffectJetpacks.is(chestplate)) return;
        
        // Get NBT data
        var customData = chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag nbt = customData.copyTag();
        // Stacks lacking the initialized key get no panel at all.
        if (!nbt.contains("initialized")) return;
        
        GuiGraphics guiGraphics = event.getGuiGraphics();
        int fuel = nbt.getInt("fuel");
        int maxFuel = nbt.getInt("maxFuel");
        
        // Position: Bottom right corner
        int screenWidth = Minecraft.getInstance().getWindow().getWidth();
        int screenHeight = Minecraft.getInstance().getWindow().getHeight();
        
        // Convert to GUI scale
        double scale = Minecraft.getInstance().getWindow().getGuiScale();
        // The window size is in real pixels, and dividing by the GUI scale gives the space
        // GuiGraphics draws in. For example, 1920 wide at scale 2 gives 960.
        int scaledWidth = (int)(screenWidth / scale);
        int scaledHeight = (int)(screenHeight / scale);
        
        // The panel sits 110 units from the right edge and 32 from the bottom. The black
        // background runs from barY-2 to barY+20, so it holds the title row and the bar beneath
        // it.
        int barX = scaledWidth - 110; // 100 width + margin
        int barY = scaledHeight - 32; // bottom offset
        int barWidth = 100;
        int barHeight = 8;
        
        // Background
        guiGraphics.fill(barX - 2, barY - 2, barX + barWidth + 2, barY + barHeight + 12, 0xFF000000);
        
        // Title
        guiGraphics.drawString(Minecraft.getInstance().font, "Fuel", barX + 2, barY + 1, 0xFFFFFF, false);
        
        // Fuel bar background
        guiGraphics.fill(barX, barY + 10, barX + barWidth, barY + 10 + barHeight, 0xFF333333);
        
        // Fuel bar fill
        if (maxFuel > 0) {
            // The maxFuel > 0 guard prevents a division by zero. The ratio times 100 gives units,
            // so 30 of 120 fuel fills 25.
            int fillWidth = (int)(((double)fuel / (double)maxFuel) * barWidth);
            
            // Color depends on fuel level (green -> yellow -> red)
            int color;
            // With maxFuel 120, fuel of 61 or more is green, 31 to 60 is yellow, and 30 or less is
            // red.
            if (fuel > maxFuel * 0.5) {
                color = 0xFF00FF00; // Green
            } else if (fuel > maxFuel * 0.25) {
                color = 0xFFFFFF00; // Yellow
            } else {
                color = 0xFFFF0000; // Red
            }
            
            guiGraphics.fill(barX + 1, barY + 11, barX + fillWidth - 1, barY + 10 + barHeight - 1, color);
        }
        
        // Fuel text
        String fuelText = String.format("%d / %d", fuel, maxFuel);
        int textWidth = Minecraft.getInstance().font.width(fuelText);
        // Centres the count over the bar by shifting left half its measured width.
        int textX = barX + (barWidth / 2) - (textWidth / 2);
        guiGraphics.drawString(Minecraft.getInstance().font, fuelText, textX, barY + 12, 0xFFFFFF, false);
    }
}
