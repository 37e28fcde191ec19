// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Where the view is: at the entity's eyes, turned as the entity looks, moved back 4 blocks in the third-person views; then
 * turned to the angles the ComputeCameraAngles listeners leave.
 */
public class Camera {
	private static final float THIRD_PERSON_DISTANCE = 4.0F;
	private Entity entity;
	private boolean detached;
	private Vec3 position = Vec3.ZERO;
	private final Quaternionf rotation = new Quaternionf();
	private float xRot;
	private float yRot;

	/** Called every frame by the game renderer. */
	public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirror, float partialTick) {
		this.entity = entity;
		this.detached = detached;
		setRotation(entity.getYRot(), entity.getXRot());
		setPosition(Mth.lerp(partialTick, entity.xo, entity.getX()), Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyeHeight(),
				Mth.lerp(partialTick, entity.zo, entity.getZ()));
		if (detached) {
			if (mirror)
				setRotation(yRot + 180.0F, -xRot);
			// Always the full 4 blocks; Minecraft shortens it where blocks are in the way.
			move(-THIRD_PERSON_DISTANCE, 0.0F, 0.0F);
		}
		ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(this, partialTick, yRot, xRot));
		setRotation(angles.getYaw(), angles.getPitch());
	}

	protected void setRotation(float yRot, float xRot) {
		this.xRot = xRot;
		this.yRot = yRot;
		rotation.rotationYXZ((float) Math.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, 0.0F);
	}

	protected void setPosition(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
	}

	/** Moves along the camera's own axes: x forwards, y up, z left. */
	protected void move(float distanceForward, float distanceUp, float distanceLeft) {
		Vector3f d = new Vector3f(distanceLeft, distanceUp, -distanceForward).rotate(rotation);
		setPosition(position.x + d.x, position.y + d.y, position.z + d.z);
	}

	public float getXRot() {
		return xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public Vec3 getPosition() {
		return position;
	}

	public Quaternionf rotation() {
		return rotation;
	}

	public Entity getEntity() {
		return entity;
	}

	/** Whether the view is away from the entity's eyes (a third-person view), where the entity itself is drawn. */
	public boolean isDetached() {
		return detached;
	}

}
