// Stand-in for Create's PipeAttachmentModel: wraps a block model (nothing is rendered here).
package com.simibubi.create.content.fluids;

import net.minecraft.client.resources.model.BakedModel;

public class PipeAttachmentModel implements BakedModel {
    public static PipeAttachmentModel withAO(BakedModel original) {
        return new PipeAttachmentModel();
    }
}
