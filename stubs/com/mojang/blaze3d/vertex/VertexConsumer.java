// Stand-in for Minecraft's VertexConsumer: a vertex sink; takes nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
