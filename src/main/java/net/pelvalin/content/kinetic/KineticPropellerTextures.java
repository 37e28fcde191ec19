/*
 * Maps a spin rate and the game time to one of six propeller textures, propeller1 to propeller6;
 * frame clamps any index into that range.
 */
package net.pelvalin.content.kinetic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Textures for the frame-animated propeller (6 frames). */
public final class KineticPropellerTextures {
    /** Side texture of the propeller. */
    public static final ResourceLocation SIDE = ResourceLocation.fromNamespaceAndPath("block_effect",
            "textures/block/side_propeller.png");

    private static final ResourceLocation[] FRAMES = new ResourceLocation[6];

    static {
        for (int i = 0; i < FRAMES.length; i++) {
            FRAMES[i] = ResourceLocation.fromNamespaceAndPath("block_effect",
                    "textures/block/propeller" + (i + 1) + ".png");
        }
    }

    private KineticPropellerTextures() {}

    public static ResourceLocation frame(int index) {
        return FRAMES[Mth.clamp(index, 0, FRAMES.length - 1)];
    }

    /**
     * Picks the animation frame for the given spin rate; negative rates run the frames backwards.
     */
    public static int frameIndex(BlockEntity be, double spinRate, float partialTick) {
        // With no level, or a rate below 0.01 in magnitude, the first frame is shown and the
        // propeller looks still.
        if (be.getLevel() == null || Math.abs(spinRate) < 0.01) {
            return 0;
        }
        double turnsPerSecond = Math.abs(spinRate) / 12.0;
        double ticks = be.getLevel().getGameTime() + partialTick;
        // Example: a rate of 24 gives 2.0, and at tick 100.5 the product 201 mod 6 is frame 3. A
        // negative rate maps index i to 6 - i, so 1 becomes 5, and the final modulo keeps 0 at 0.
        int index = Math.floorMod((int) (ticks * turnsPerSecond), FRAMES.length);
        return spinRate < 0 ? (FRAMES.length - index) % FRAMES.length : index;
    }
}
