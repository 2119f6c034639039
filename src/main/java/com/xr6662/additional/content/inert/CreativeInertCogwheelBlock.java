/*
 * A cogwheel block in the creative inert kinetic group, made in small or large form through the
 * two factories. The large flag only answers isLargeCog, which decides which cog size Create
 * meshes it as. It reports no dye colour and uses the inert kinetic block entity type for both
 * sizes.
 */
package com.xr6662.additional.content.inert;

import com.simibubi.create.content.kinetics.simpleRelays.ICogWheel;
import com.xr6662.additional.content.CABlockEntityTypes;
import com.xr6662.additional.content.inert.lazy.AbstractLazySimpleKineticBlock;

import java.util.Objects;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CreativeInertCogwheelBlock
        extends AbstractLazySimpleKineticBlock<CreativeInertKineticBlockEntity> implements ICogWheel {

    private final boolean large;

    protected CreativeInertCogwheelBlock(boolean large, BlockBehaviour.Properties props) {
        super(props);
        this.large = large;
    }

    public static CreativeInertCogwheelBlock small(BlockBehaviour.Properties props) {
        return new CreativeInertCogwheelBlock(false, props);
    }

    public static CreativeInertCogwheelBlock large(BlockBehaviour.Properties props) {
        return new CreativeInertCogwheelBlock(true, props);
    }

    @Override
    public boolean isLargeCog() {
        return large;
    }

    @Override
    @Nullable
    public DyeColor getColor(BlockState state) {
        return null;
    }

    @Override
    public Class<CreativeInertKineticBlockEntity> getBlockEntityClass() {
        return CreativeInertKineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CreativeInertKineticBlockEntity> getBlockEntityType() {
        // requireNonNull throws a NullPointerException carrying this message when the registry
        // field is null, instead of failing later on get().
        return Objects.requireNonNull(CABlockEntityTypes.CREATIVE_INERT_KINETIC, "creative inert cogwheel requires Developer Mode").get();
    }
}
