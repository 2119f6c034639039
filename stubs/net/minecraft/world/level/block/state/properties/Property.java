// Stand-in for Minecraft's Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract List<T> getPossibleValues();

    /**
     * Names an enum value by its lowercased constant name rather than Minecraft's serialized name.
     */
    public String getName(Object value) {
        return value instanceof Enum<?> e ? e.name().toLowerCase() : String.valueOf(value);
    }

    public Optional<T> getValue(String text) {
        return getPossibleValues().stream().filter(v -> getName(v).equals(text)).findFirst();
    }

    @Override
    public String toString() {
        return name;
    }
}
