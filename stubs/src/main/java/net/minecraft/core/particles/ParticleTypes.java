// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
	public static final SimpleParticleType POOF = new SimpleParticleType("poof");
	public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
	public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType("reverse_portal");
	public static final SimpleParticleType WITCH = new SimpleParticleType("witch");
}
