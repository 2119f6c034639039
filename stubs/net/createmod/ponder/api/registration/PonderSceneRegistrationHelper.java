// Stand-in for Ponder's PonderSceneRegistrationHelper.
package net.createmod.ponder.api.registration;

import java.util.function.Function;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public interface PonderSceneRegistrationHelper<T> {
    <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction);

    MultiSceneBuilder forComponents(T... components);

    interface MultiSceneBuilder {
        MultiSceneBuilder addStoryBoard(ResourceLocation schematic, PonderStoryBoard storyBoard, ResourceLocation... tags);

        /** The path is resolved in the plugin's mod id namespace. */
        MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard, ResourceLocation... tags);
    }
}
