// Stand-in for Create's AllBlockEntityTypes.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.Set;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class AllBlockEntityTypes {
    /**
     * Shafts, cogwheels and the press share this one type in the stub, while Create gives the
     * press and the shafts and cogwheels separate block entity types.
     */
    public static final BlockEntityType<KineticBlockEntity> KINETIC = new BlockEntityType<>(KineticBlockEntity::new,
            Set.of(AllBlocks.SHAFT, AllBlocks.COGWHEEL, AllBlocks.LARGE_COGWHEEL, AllBlocks.MECHANICAL_PRESS));
}
