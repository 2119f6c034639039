// Stand-in for Ponder's PonderTagRegistrationHelper.
package net.createmod.ponder.api.registration;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    <S> PonderTagRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction);

    TagBuilder<T> addToTag(ResourceLocation tag);

    interface TagBuilder<T> {
        TagBuilder<T> add(T component);
    }
}
