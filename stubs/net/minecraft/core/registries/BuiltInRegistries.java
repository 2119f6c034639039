// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
    /**
     * Only these four registries exist here, while Minecraft's built-in registries also include
     * many others, such as fluids and entity types.
     */
    public static final Map<ResourceKey<? extends Registry<?>>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    static {
        REGISTRIES.put(Registries.BLOCK, BLOCK);
        REGISTRIES.put(Registries.ITEM, ITEM);
        REGISTRIES.put(Registries.BLOCK_ENTITY_TYPE, BLOCK_ENTITY_TYPE);
        REGISTRIES.put(Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB);
    }
}
