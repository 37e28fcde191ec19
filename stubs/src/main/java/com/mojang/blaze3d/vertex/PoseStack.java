// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of transforms (JOML matrices). */
public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void pushPose() {
		Pose top = poses.peek();
		poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
	}

	public void popPose() {
		poses.pop();
	}

	public Pose last() {
		return poses.peek();
	}

	public boolean clear() {
		return poses.size() == 1;
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void translate(float x, float y, float z) {
		poses.peek().pose.translate(x, y, z);
	}

	/**
	 * Only the position matrix is scaled in this stub. Minecraft's PoseStack also adjusts the
	 * normal matrix.
	 */
	public void scale(float x, float y, float z) {
		poses.peek().pose.scale(x, y, z);
	}

	public void mulPose(Quaternionf rotation) {
		poses.peek().pose.rotate(rotation);
		poses.peek().normal.rotate(rotation);
	}

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f pose() {
			return pose;
		}

		public Matrix3f normal() {
			return normal;
		}
	}
}
