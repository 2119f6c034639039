/*
 * Creates the Flywheel visual for the creative inert block entity: a single-axis rotating instance
 * of the same partial model the block entity renderer chooses through partialFor.
 */
package com.xr6662.additional.content.inert;

import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;

public class CreativeInertKineticVisual {

    public static BlockEntityVisual<? super CreativeInertKineticBlockEntity> create(VisualizationContext context, CreativeInertKineticBlockEntity be, float partialTick) {
        return new SingleAxisRotatingVisual<>(context, be, partialTick,
                Models.partial(CreativeInertKineticRenderer.partialFor(be.getBlockState())));
    }
}
