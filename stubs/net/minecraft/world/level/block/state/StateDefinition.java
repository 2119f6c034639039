// Stand-in for Minecraft's StateDefinition: a block's properties; keeps each combination of values as one canonical state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final BlockState any;

    public StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties)
            values.put(p, p.getPossibleValues().get(0));
        // Only the state with each property at its first possible value is built here; Minecraft's
        // StateDefinition builds every combination up front.
        any = canonical(values);
    }

    public BlockState any() {
        return any;
    }

    BlockState canonical(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Collections.unmodifiableMap(values), v -> new BlockState(owner, v));
    }

    public static class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            // Adds properties without checks, unlike Minecraft's builder, which rejects a property
            // whose name is already taken.
            properties.addAll(List.of(added));
            return this;
        }
    }
}
