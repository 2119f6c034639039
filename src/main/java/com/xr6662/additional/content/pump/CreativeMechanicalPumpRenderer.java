/*
 * Draws the creative pump with Create's pump renderer, but swaps the rotating part for the
 * creative pump cog partial model, lined up by partialFacing from the block state.
 */
package com.xr6662.additional.content.pump;

import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.content.fluids.pump.PumpRenderer;
import com.xr6662.additional.content.CAPartialModels;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeMechanicalPumpRenderer extends PumpRenderer {

    public CreativeMechanicalPumpRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected SuperByteBuffer getRotatedModel(PumpBlockEntity be, BlockState state) {
        return CachedBuffers.partialFacing(CAPartialModels.CREATIVE_MECHANICAL_PUMP_COG, state);
    }
}
