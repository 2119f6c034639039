// Stand-in for Create's BlockStressValues.
package com.simibubi.create.api.stress;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.DoubleSupplier;

import net.minecraft.world.level.block.Block;

public class BlockStressValues {
    public static final Values<DoubleSupplier> IMPACTS = new Values<>();
    public static final Values<DoubleSupplier> CAPACITIES = new Values<>();
    public static final Values<GeneratedRpm> RPM = new Values<>();

    public static double getImpact(Block block) {
        DoubleSupplier value = IMPACTS.get(block);
        return value == null ? 0 : value.getAsDouble();
    }

    public static double getCapacity(Block block) {
        DoubleSupplier value = CAPACITIES.get(block);
        return value == null ? 0 : value.getAsDouble();
    }

    public static <T extends Block> Consumer<T> setGeneratorSpeed(int value, boolean mayGenerateInReverse) {
        return block -> RPM.register(block, new GeneratedRpm(value, mayGenerateInReverse));
    }

    public record GeneratedRpm(int value, boolean mayGenerateInReverse) {
    }

    public static class Values<V> {
        private final Map<Block, V> values = new HashMap<>();

        public void register(Block block, V value) {
            values.put(block, value);
        }

        public V get(Block block) {
            return values.get(block);
        }
    }
}
