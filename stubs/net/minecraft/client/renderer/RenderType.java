// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

public class RenderType {
    /**
     * Returns a new object on each call, while Minecraft returns one shared instance.
     */
    public static RenderType solid() {
        return new RenderType();
    }

    public static RenderType cutoutMipped() {
        return new RenderType();
    }
}
