// Stand-in for Create's PipeAttachmentModel.
package com.simibubi.create.content.fluids;

import net.minecraft.client.resources.model.BakedModel;

public class PipeAttachmentModel implements BakedModel {
    public static PipeAttachmentModel withAO(BakedModel original) {
        // The given model is ignored, unlike Create, which wraps the original model.
        return new PipeAttachmentModel();
    }
}
