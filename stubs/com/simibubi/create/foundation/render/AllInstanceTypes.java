// Stand-in for Create's AllInstanceTypes.
package com.simibubi.create.foundation.render;

import com.simibubi.create.content.kinetics.base.RotatingInstance;

import dev.engine_room.flywheel.api.instance.InstanceType;

public class AllInstanceTypes {
    /**
     * Empty type with no layout.
     */
    public static final InstanceType<RotatingInstance> ROTATING = new InstanceType<>() {};
}
