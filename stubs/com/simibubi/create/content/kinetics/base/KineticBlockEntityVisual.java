// Stand-in for Create's KineticBlockEntityVisual.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.InstancerProvider;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.FlatLit;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

public abstract class KineticBlockEntityVisual<T extends KineticBlockEntity> implements BlockEntityVisual<T> {
    protected final VisualizationContext visualizationContext;
    protected final T blockEntity;

    public KineticBlockEntityVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        this.visualizationContext = ctx;
        this.blockEntity = blockEntity;
    }

    protected InstancerProvider instancerProvider() {
        return visualizationContext.instancerProvider();
    }

    protected BlockPos getVisualPosition() {
        return blockEntity.getBlockPos();
    }

    public void update(float partialTick) {
    }

    public void updateLight(float partialTick) {
    }

    /**
     * Does nothing in this stub, unlike Flywheel's block entity visual, which sets each instance's
     * light from the level.
     */
    protected void relight(FlatLit... instances) {
    }

    protected void _delete() {
    }

    public void collectCrumblingInstances(Consumer<Instance> consumer) {
    }
}
