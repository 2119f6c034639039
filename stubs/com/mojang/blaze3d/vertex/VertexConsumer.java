// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * Declares no methods, unlike Minecraft's vertex consumer.
 */
public interface VertexConsumer {
}
