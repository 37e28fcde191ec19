// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core.particles;

public class ParticleTypes {
	/**
	 * Unlike the game's particle types, none of these is entered in a particle type registry.
	 */
	public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
	public static final SimpleParticleType POOF = new SimpleParticleType("poof");
	public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
	public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType("reverse_portal");
	public static final SimpleParticleType WITCH = new SimpleParticleType("witch");
	public static final SimpleParticleType ENTITY_EFFECT = new SimpleParticleType("entity_effect");
	public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
	public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
	public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
	public static final SimpleParticleType ENCHANT = new SimpleParticleType("enchant");
	public static final SimpleParticleType FALLING_LAVA = new SimpleParticleType("falling_lava");
}
