// Stand-in for Create's ShaftRenderer.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ShaftRenderer extends KineticBlockEntityRenderer<KineticBlockEntity> {
    public ShaftRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
