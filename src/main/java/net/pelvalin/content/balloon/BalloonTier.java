package net.pelvalin.content.balloon;

/** Balloon tier: max lift height (blocks) and durability cost. */
public enum BalloonTier {

    RED(100, 15f, 0.055f, 17),
    ORANGE(130, 30f, 0.075f, 14),
    YELLOW(170, 50f, 0.10f, 11),
    GREEN(220, 75f, 0.13f, 9),
    BLUE(280, 105f, 0.165f, 7),
    PURPLE(350, 150f, 0.20f, 5);

    public final int maxDurability;
    public final float maxClimbBlocks;
    public final float liftSpeed;
    public final int ticksPerRestore;

    BalloonTier(int maxDurability, float maxClimbBlocks, float liftSpeed, int ticksPerRestore) {
        this.maxDurability = maxDurability;
        this.maxClimbBlocks = maxClimbBlocks;
        this.liftSpeed = liftSpeed;
        this.ticksPerRestore = ticksPerRestore;
    }

    /** Damage per block climbed so the balloon pops at maxClimbBlocks. */
    public float damagePerBlock() {
        // RED: 100 / 15 = 6.67 damage per block, so damage and the climb limit both run out near
        // 15 blocks.
        return (float) maxDurability / maxClimbBlocks;
    }
}
