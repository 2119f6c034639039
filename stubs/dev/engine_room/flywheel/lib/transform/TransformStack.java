// Stand-in for Flywheel's TransformStack.
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Does nothing here, unlike Flywheel, which rotates the pose it wraps.
 */
public class TransformStack {
    public static TransformStack of(PoseStack stack) {
        return new TransformStack();
    }

    public TransformStack rotateZDegrees(float degrees) {
        return this;
    }
}
