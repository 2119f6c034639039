/*
 * Draws the creative pump's moving part as a plain shaft on its rotation axis, using
 * ShaftRenderer.
 */
package com.xr6662.additional.content.stress;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.ShaftRenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeStressPumpRenderer extends ShaftRenderer {

    public CreativeStressPumpRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected BlockState getRenderedBlockState(KineticBlockEntity be) {
        // A shaft state is rendered instead of the pump's own block state.
        return shaft(getRotationAxisOf(be));
    }
}
