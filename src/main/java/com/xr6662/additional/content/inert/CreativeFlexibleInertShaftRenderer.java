/*
 * Renderer for the creative flexible shaft. It draws an opening model on each open face in every
 * frame. When Flywheel visualization is unavailable for the level, it also draws a spinning half
 * shaft on each open face, turning the other way where that face's byte is -1.
 */
package com.xr6662.additional.content.inert;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.xr6662.additional.content.CAPartialModels;

import dev.engine_room.flywheel.api.visualization.VisualizationManager;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.data.Iterate;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;

public class CreativeFlexibleInertShaftRenderer extends KineticBlockEntityRenderer<CreativeFlexibleInertShaftBlockEntity> {

	public CreativeFlexibleInertShaftRenderer(BlockEntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	protected void renderSafe(CreativeFlexibleInertShaftBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
		// Openings are drawn before the visualization check, so they appear whether or not
		// Flywheel is supported.
		renderOpenings(be, ms, buffer, light);
		if (VisualizationManager.supportsVisualization(be.getLevel())) {
			return;
		}
		float time = AnimationTickHolder.getRenderTime(be.getLevel());
		float speed = be.getSpeed();
		for (Direction direction : Iterate.directions) {
			byte side = be.getSide(direction);
			if (side == 0) {
				continue;
			}
			SuperByteBuffer shaft = CachedBuffers.partialFacing(CAPartialModels.CREATIVE_INERT_SHAFT_HALF,
					be.getBlockState(), direction);
			// Reversed faces spin opposite to the entity's speed; the angle in degrees is time
			// times speed times 0.3, wrapped to 360 and converted to radians, so time 100 at speed
			// 32 gives 960, which wraps to 240 degrees, about 4.19 radians.
			float faceSpeed = side < 0 ? -speed : speed;
			float angle = time * faceSpeed * 3f / 10;
			angle %= 360;
			angle = angle / 180f * (float) Math.PI;
			kineticRotationTransform(shaft, be, direction.getAxis(), angle, light);
			shaft.renderInto(ms, buffer.getBuffer(RenderType.solid()));
		}
	}

	private static void renderOpenings(CreativeFlexibleInertShaftBlockEntity be, PoseStack ms, MultiBufferSource buffer, int light) {
		for (Direction direction : Iterate.directions) {
			float mod = be.getRotationSpeedModifier(direction);
			if (mod == 0) {
				continue;
			}
			// Positive multipliers use SHAFT_OPENING and negative ones SHAFT_OPENING_REVERSED,
			// each oriented toward the opposite of the face direction.
			SuperByteBuffer opening = CachedBuffers.partialFacing(
					mod > 0
							? CAPartialModels.SHAFT_OPENING
							: CAPartialModels.SHAFT_OPENING_REVERSED,
					be.getBlockState(),
					direction.getOpposite());
			opening.light(light).renderInto(ms, buffer.getBuffer(RenderType.cutoutMipped()));
		}
	}
}
