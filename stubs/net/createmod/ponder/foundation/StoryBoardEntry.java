// Stand-in for Ponder's PonderStoryBoardEntry.
package net.createmod.ponder.foundation;

import java.util.List;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public record StoryBoardEntry(ResourceLocation component, ResourceLocation schematic, PonderStoryBoard board,
        List<ResourceLocation> tags) {
}
