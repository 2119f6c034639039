// Stand-in for Minecraft's BlockEntityRendererProvider: only its empty Context is used.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRendererProvider {
    class Context {
    }
}
