// Stand-in for Create's KineticBlockEntityRenderer.
package com.simibubi.create.content.kinetics.base;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> implements BlockEntityRenderer<T> {
    public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    protected void renderSafe(T be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    }

    /**
     * These helpers give null, axis Y or the unchanged buffer in this stub, unlike Create, which
     * gives the block state, its real axis and a rotated, lit buffer.
     */
    protected BlockState getRenderedBlockState(T be) {
        return null;
    }

    protected SuperByteBuffer getRotatedModel(T be, BlockState state) {
        return null;
    }

    protected static BlockState shaft(Direction.Axis axis) {
        return null;
    }

    protected static Direction.Axis getRotationAxisOf(KineticBlockEntity be) {
        return Direction.Axis.Y;
    }

    public static SuperByteBuffer kineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be, Direction.Axis axis, float angle, int light) {
        return buffer;
    }
}
