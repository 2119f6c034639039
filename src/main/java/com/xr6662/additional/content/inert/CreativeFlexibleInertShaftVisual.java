/*
 * Renders a flexible shaft block entity as six half-shaft rotating instances, one per direction,
 * all made from one shared half-shaft instancer. The constructor creates and places every half
 * once and keys it by direction. Later updates only re-read the block entity's speed and each
 * side's byte to reset spin and visibility. Lighting, deletion and crumbling all walk the same
 * map. A side byte of zero hides that half, and a negative byte spins it against the block's
 * speed.
 */
package com.xr6662.additional.content.inert;

import com.simibubi.create.content.kinetics.base.KineticBlockEntityVisual;
import com.simibubi.create.content.kinetics.base.RotatingInstance;
import com.simibubi.create.foundation.render.AllInstanceTypes;
import com.xr6662.additional.content.CAPartialModels;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.instance.Instancer;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.AbstractInstance;
import dev.engine_room.flywheel.lib.instance.FlatLit;
import dev.engine_room.flywheel.lib.model.Models;

import java.util.EnumMap;
import java.util.function.Consumer;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.Direction;

public class CreativeFlexibleInertShaftVisual extends KineticBlockEntityVisual<CreativeFlexibleInertShaftBlockEntity> {

    /**
     * Filled once in the constructor with an entry for every direction. Later methods only read or
     * clear it, so update always walks the same set of halves.
     */
    protected final EnumMap<Direction, RotatingInstance> keys;

    public CreativeFlexibleInertShaftVisual(VisualizationContext context, CreativeFlexibleInertShaftBlockEntity blockEntity, float partialTick) {
        super(context, blockEntity, partialTick);

        keys = new EnumMap<>(Direction.class);

        Instancer<RotatingInstance> half = instancerProvider()
                .instancer(AllInstanceTypes.ROTATING, Models.partial(CAPartialModels.CREATIVE_INERT_SHAFT_HALF));

        var speed = blockEntity.getSpeed();

        for (var dir : Iterate.directions) {
            byte side = blockEntity.getSide(dir);
            // A negative side reverses the spin for that half only. For example, speed 16 with
            // side -1 gives -16, and side 0 keeps 16 but the half is hidden below.
            float apply = (side < 0) ? (-speed) : speed;
            RotatingInstance instance = half.createInstance();
            instance.setup(blockEntity, dir.getAxis(), apply)
                    .setPosition(getVisualPosition())
                    .rotateToFace(Direction.SOUTH, dir)
                    .setChanged();
            // Hidden halves are still created and kept, so a later side change only needs a
            // visibility flip.
            instance.setVisible(side != 0);
            keys.put(dir, instance);
        }
    }


    @Override
    public void update(float pt) {
        super.update(pt);

        float speed = blockEntity.getSpeed();

        for (var e : keys.entrySet()) {
            var dir = e.getKey();
            byte side = blockEntity.getSide(dir);

            float apply = (side < 0) ? (-speed) : speed;
            // Position and facing were fixed at construction, so only speed and axis are reapplied
            // here.
            e.getValue().setup(blockEntity, dir.getAxis(), apply).setChanged();
            e.getValue().setVisible(side != 0);
        }
    }

    @Override
    public void updateLight(float partialTick) {
        relight(keys.values().toArray(FlatLit[]::new));
    }

    @Override
    protected void _delete() {
        keys.values().forEach(AbstractInstance::delete);
        // Clearing after deletion keeps later relight or crumbling calls from touching deleted
        // instances.
        keys.clear();
    }

    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        keys.values().forEach(consumer);
    }
}
