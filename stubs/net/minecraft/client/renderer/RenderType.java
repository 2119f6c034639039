// Stand-in for Minecraft's RenderType: a render layer with no state.
package net.minecraft.client.renderer;

public class RenderType {
    public static RenderType solid() {
        return new RenderType();
    }

    public static RenderType cutoutMipped() {
        return new RenderType();
    }
}
