/*
 * Create's pump block with only the block entity type changed, so its block entity comes from the
 * CREATIVE_MECHANICAL_PUMP type.
 */
package com.xr6662.additional.content.pump;

import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.xr6662.additional.content.CABlockEntityTypes;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class CreativeMechanicalPumpBlock extends PumpBlock {

    public CreativeMechanicalPumpBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends PumpBlockEntity> getBlockEntityType() {
        return CABlockEntityTypes.CREATIVE_MECHANICAL_PUMP.get();
    }
}
