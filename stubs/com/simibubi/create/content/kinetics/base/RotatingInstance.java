// Stand-in for Create's RotatingInstance.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.lib.instance.AbstractInstance;
import dev.engine_room.flywheel.lib.instance.FlatLit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class RotatingInstance extends AbstractInstance implements FlatLit {
    /**
     * Stores nothing in this stub, unlike Create, which records speed, axis and position for
     * rendering.
     */
    public RotatingInstance setup(KineticBlockEntity be, Direction.Axis axis, float speed) {
        return this;
    }

    public RotatingInstance setPosition(BlockPos pos) {
        return this;
    }

    public RotatingInstance rotateToFace(Direction from, Direction to) {
        return this;
    }
}
