// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>("boolean");
	public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>("int");
	public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>("float");
	public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>("string");
}
