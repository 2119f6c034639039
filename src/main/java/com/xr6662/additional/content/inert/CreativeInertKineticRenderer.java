/*
 * Draws the creative inert shaft and cogwheels through the block entity renderer. partialFor picks
 * the model from the block state and is shared with CreativeInertKineticVisual, so both drawing
 * paths use the same part. Every part is turned to face the positive direction along the block's
 * axis. When visualization is not supported, renderSafe also draws a separate shaft model for the
 * cogwheels, rotating it by hand.
 */
package com.xr6662.additional.content.inert;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.xr6662.additional.content.CABlocks;
import com.xr6662.additional.content.CAPartialModels;
import com.xr6662.additional.content.inert.lazy.AbstractLazySimpleKineticBlock;

import dev.engine_room.flywheel.api.visualization.VisualizationManager;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeInertKineticRenderer extends KineticBlockEntityRenderer<CreativeInertKineticBlockEntity> {

    public CreativeInertKineticRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The large check runs first, so the small-cog check only decides for states the large check
     * rejected. Anything else gets the shaft model.
     */
    static PartialModel partialFor(BlockState state) {
        if (CABlocks.isCreativeInertLargeCogwheel(state))
            return CAPartialModels.CREATIVE_INERT_LARGE_COGWHEEL_SHAFTLESS;
        if (CABlocks.isCreativeInertCogwheel(state))
            return CAPartialModels.CREATIVE_INERT_COGWHEEL;
        return CAPartialModels.CREATIVE_INERT_SHAFT;
    }

    /**
     * Maps the AXIS property to the positive direction along it; for example, axis X gives EAST.
     * partialFacing then lines the model up with that axis.
     */
    private static Direction facing(BlockState state) {
        return Direction.fromAxisAndDirection(state.getValue(AbstractLazySimpleKineticBlock.AXIS),
                Direction.AxisDirection.POSITIVE);
    }

    @Override
    protected SuperByteBuffer getRotatedModel(CreativeInertKineticBlockEntity be, BlockState state) {
        return CachedBuffers.partialFacing(partialFor(state), state, facing(state));
    }

    @Override
    protected void renderSafe(CreativeInertKineticBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        super.renderSafe(be, partialTicks, ms, buffer, light, overlay);
        BlockState state = be.getBlockState();
        boolean cog = CABlocks.isCreativeInertCogwheel(state) || CABlocks.isCreativeInertLargeCogwheel(state);
        // Non-cog blocks need nothing more. Where visualization is supported, no extra shaft is
        // drawn here.
        if (!cog || VisualizationManager.supportsVisualization(be.getLevel())) {
            return;
        }
        // The angle in degrees is render time times speed times 0.3, wrapped to 360. For example,
        // speed 16 at render time 100 gives 100*16*3/10 = 480, and 480 % 360 = 120 degrees.
        float angle = AnimationTickHolder.getRenderTime(be.getLevel()) * be.getSpeed() * 3f / 10 % 360;
        SuperByteBuffer shaft = CachedBuffers.partialFacing(CAPartialModels.CREATIVE_INERT_COGWHEEL_SHAFT, state, facing(state));
        // The degrees are turned into radians before kineticRotationTransform turns the shaft
        // about the block's axis.
        kineticRotationTransform(shaft, be, facing(state).getAxis(), angle / 180f * (float) Math.PI, light)
                .renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }
}
