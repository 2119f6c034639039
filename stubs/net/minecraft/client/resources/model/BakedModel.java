// Stand-in for Minecraft's BakedModel (nothing is rendered here).
package net.minecraft.client.resources.model;

public interface BakedModel {
}
