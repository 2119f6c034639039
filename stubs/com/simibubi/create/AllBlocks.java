// Stand-in for Create's AllBlocks.
package com.simibubi.create;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlock;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AllBlocks {
    /**
     * These are plain block instances here; in Create these fields are Registrate BlockEntry
     * holders read through get().
     */
    public static final ShaftBlock SHAFT = new ShaftBlock(BlockBehaviour.Properties.of());
    public static final CogWheelBlock COGWHEEL = CogWheelBlock.small(BlockBehaviour.Properties.of());
    public static final CogWheelBlock LARGE_COGWHEEL = CogWheelBlock.large(BlockBehaviour.Properties.of());
    public static final MechanicalPressBlock MECHANICAL_PRESS = new MechanicalPressBlock(BlockBehaviour.Properties.of());

    /** Registers the host's own content, before any mod's registry events. */
    public static void register() {
        block("minecraft", "air", Blocks.AIR);
        block("minecraft", "redstone_block", Blocks.REDSTONE_BLOCK);
        block("create", "shaft", SHAFT);
        block("create", "cogwheel", COGWHEEL);
        block("create", "large_cogwheel", LARGE_COGWHEEL);
        block("create", "mechanical_press", MECHANICAL_PRESS);
        BlockStressValues.IMPACTS.register(MECHANICAL_PRESS, () -> 8);
        BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("create", "kinetic"), AllBlockEntityTypes.KINETIC);
        item("wrench", AllItems.WRENCH.getId());
        item("goggles", AllItems.GOGGLES.getId());
    }

    private static void block(String namespace, String name, Block block) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        BuiltInRegistries.BLOCK.register(id, block);
        BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
    }

    private static void item(String name, ResourceLocation id) {
        // A plain Item with no behaviour, unlike Create's WrenchItem and GogglesItem.
        Item item = new Item(new Item.Properties());
        BuiltInRegistries.ITEM.register(id, item);
        (name.equals("wrench") ? AllItems.WRENCH : AllItems.GOGGLES).bind(item);
    }
}
