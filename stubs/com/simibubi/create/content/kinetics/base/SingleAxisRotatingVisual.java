// Stand-in for Create's SingleAxisRotatingVisual.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

public class SingleAxisRotatingVisual<T extends KineticBlockEntity> extends KineticBlockEntityVisual<T> {
    /**
     * The model is ignored and no instance is made in this stub, unlike Create, which builds a
     * rotating instance from it.
     */
    public SingleAxisRotatingVisual(VisualizationContext ctx, T blockEntity, float partialTick, Model model) {
        super(ctx, blockEntity, partialTick);
    }

    public static <T extends KineticBlockEntity> SingleAxisRotatingVisual<T> shaft(VisualizationContext ctx, T blockEntity, float partialTick) {
        return new SingleAxisRotatingVisual<>(ctx, blockEntity, partialTick, null);
    }

    public static <T extends KineticBlockEntity> SimpleBlockEntityVisualizer.Factory<T> ofZ(PartialModel model) {
        return (ctx, be, pt) -> new SingleAxisRotatingVisual<>(ctx, be, pt, Models.partial(model));
    }
}
