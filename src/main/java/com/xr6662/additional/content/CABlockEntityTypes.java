/*
 * Registers the block entity types for the pump, stress-pump and inert-shaft blocks through the
 * shared Createadditional registrate, pairing each type with the blocks it may sit in, a Flywheel
 * visual and a block entity renderer. Each entry is built and registered while the class's static
 * fields initialize, top to bottom. The validBlocks calls read entries from CABlocks, so by Java's
 * class-init rules CABlocks is initialized before any of them is used. The inert kinetic type
 * depends on the developer-mode blocks and may be null.
 */
package com.xr6662.additional.content;

import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.xr6662.additional.Createadditional;
import com.xr6662.additional.content.inert.CreativeFlexibleInertShaftBlockEntity;
import com.xr6662.additional.content.inert.CreativeFlexibleInertShaftRenderer;
import com.xr6662.additional.content.inert.CreativeFlexibleInertShaftVisual;
import com.xr6662.additional.content.inert.CreativeInertKineticBlockEntity;
import com.xr6662.additional.content.inert.CreativeInertKineticRenderer;
import com.xr6662.additional.content.inert.CreativeInertKineticVisual;
import com.xr6662.additional.content.pump.CreativeMechanicalPumpBlockEntity;
import com.xr6662.additional.content.pump.CreativeMechanicalPumpRenderer;
import com.xr6662.additional.content.stress.CreativeStressPumpBlockEntity;
import com.xr6662.additional.content.stress.CreativeStressPumpRenderer;
import com.xr6662.additional.content.stress.StressPumpBlockEntity;
import com.xr6662.additional.content.stress.StressPumpRenderer;

import org.jetbrains.annotations.Nullable;

public class CABlockEntityTypes {

    /**
     * The pump's visual spins its own cog partial model from CAPartialModels about the Z axis
     * rather than drawing a plain shaft.
     */
    public static final BlockEntityEntry<CreativeMechanicalPumpBlockEntity> CREATIVE_MECHANICAL_PUMP = Createadditional.REGISTRATE
            .blockEntity("creative_mechanical_pump", CreativeMechanicalPumpBlockEntity::new)
            .visual(() -> SingleAxisRotatingVisual.ofZ(CAPartialModels.CREATIVE_MECHANICAL_PUMP_COG))
            .validBlocks(CABlocks.CREATIVE_MECHANICAL_PUMP)
            .renderer(() -> CreativeMechanicalPumpRenderer::new)
            .register();

    /**
     * Both stress pumps reuse Create's plain rotating-shaft visual, wrapped in a lambda that
     * passes the context, block entity and partial tick through unchanged.
     */
    public static final BlockEntityEntry<StressPumpBlockEntity> STRESS_PUMP = Createadditional.REGISTRATE.blockEntity("stress_pump", StressPumpBlockEntity::new)
            .visual(() -> (context, blockEntity, partialTick) -> SingleAxisRotatingVisual.shaft(context, blockEntity, partialTick), false)
            .validBlocks(CABlocks.STRESS_PUMP)
            .renderer(() -> StressPumpRenderer::new)
            .register();

    public static final BlockEntityEntry<CreativeStressPumpBlockEntity> CREATIVE_STRESS_PUMP = Createadditional.REGISTRATE.blockEntity("creative_stress_pump", CreativeStressPumpBlockEntity::new)
            .visual(() -> (context, blockEntity, partialTick) -> SingleAxisRotatingVisual.shaft(context, blockEntity, partialTick), false)
            .validBlocks(CABlocks.CREATIVE_STRESS_PUMP)
            .renderer(() -> CreativeStressPumpRenderer::new)
            .register();

    // Only registered when the developer-mode inert blocks exist
    @Nullable
    public static final BlockEntityEntry<CreativeInertKineticBlockEntity> CREATIVE_INERT_KINETIC = CABlocks.CREATIVE_INERT_SHAFT != null
            ? Createadditional.REGISTRATE.blockEntity("creative_inert_kinetic", CreativeInertKineticBlockEntity::new)
            .visual(() -> CreativeInertKineticVisual::create, false)
            .validBlocks(CABlocks.CREATIVE_INERT_SHAFT, CABlocks.CREATIVE_INERT_COGWHEEL, CABlocks.CREATIVE_INERT_LARGE_COGWHEEL)
            .renderer(() -> CreativeInertKineticRenderer::new)
            .register()
            : null;

    /**
     * Unlike the other inert blocks, the flexible inert shaft and its type are registered in every
     * mode, not only in developer mode.
     */
    public static final BlockEntityEntry<CreativeFlexibleInertShaftBlockEntity> CREATIVE_INERT_FLEXIBLE = Createadditional.REGISTRATE
            .blockEntity("creative_inert_flexible", CreativeFlexibleInertShaftBlockEntity::new)
            .visual(() -> CreativeFlexibleInertShaftVisual::new, false)
            .validBlocks(CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT)
            .renderer(() -> CreativeFlexibleInertShaftRenderer::new)
            .register();

    /**
     * Has no body; calling it only forces this class to initialize, which runs every registration
     * above in declaration order.
     */
    public static void register() {
    }

}
