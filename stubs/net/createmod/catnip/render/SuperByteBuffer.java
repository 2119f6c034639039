// Stand-in for Catnip's SuperByteBuffer.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class SuperByteBuffer {
    public SuperByteBuffer light(int light) {
        return this;
    }

    /**
     * Draws nothing, unlike Catnip, which writes its vertices.
     */
    public void renderInto(PoseStack ms, VertexConsumer consumer) {
    }
}
