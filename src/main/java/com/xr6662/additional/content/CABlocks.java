/*
 * Declares the mod's blocks and their items through the shared registrate, setting material
 * properties, tool tags, block-state and model generation, and Create stress data for the blocks
 * that act as generators. All registration happens in static field initializers, which run top to
 * bottom when the class first loads. Three inert blocks exist only when developer mode is on at
 * load time and are otherwise null, so the is-checks at the bottom wrap the null test for callers.
 */
package com.xr6662.additional.content;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.fluids.PipeAttachmentModel;
import com.simibubi.create.foundation.data.BlockStateGen;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.simibubi.create.foundation.data.ModelGen;
import com.simibubi.create.foundation.data.SharedProperties;
import com.simibubi.create.foundation.data.TagGen;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.xr6662.additional.Config;
import com.xr6662.additional.Createadditional;
import com.xr6662.additional.content.inert.CreativeFlexibleInertShaftBlock;
import com.xr6662.additional.content.inert.CreativeInertCogwheelBlock;
import com.xr6662.additional.content.inert.CreativeInertShaftBlock;
import com.xr6662.additional.content.pump.CreativeMechanicalPumpBlock;
import com.xr6662.additional.content.stress.CreativeStressPumpBlock;
import com.xr6662.additional.content.stress.StressPumpBlock;

import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

public class CABlocks {

    /**
     * Local alias so each builder chain below starts from the same registrate instance the rest of
     * the mod uses.
     */
    private static final CreateRegistrate REGISTRATE = Createadditional.REGISTRATE;

    /**
     * Registered as a Create generator, with stress capacity 16384 and generator speed 256
     * attached on registration; the block model is wrapped in Create's PipeAttachmentModel with
     * ambient occlusion, and the item gets EPIC rarity and a hand-written model.
     */
    public static final BlockEntry<CreativeMechanicalPumpBlock> CREATIVE_MECHANICAL_PUMP = REGISTRATE
            .block("creative_mechanical_pump", CreativeMechanicalPumpBlock::new)
            .initialProperties(SharedProperties::copperMetal)
            .properties(p -> p.mapColor(MapColor.COLOR_PURPLE))
            .transform(TagGen.pickaxeOnly())
            .blockstate(BlockStateGen.directionalBlockProviderIgnoresWaterlogged(true))
            .onRegister(CreateRegistrate.blockModel(() -> PipeAttachmentModel::withAO))
            .onRegister(block -> BlockStressValues.CAPACITIES.register(block, () -> 16384))
            .onRegister(BlockStressValues.setGeneratorSpeed(256, true))
            .item()
            .properties(p -> p.rarity(Rarity.EPIC))
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Light level follows the POWERED state, 7 when true and 0 otherwise. The empty blockstate
     * lambda generates no block-state data here, and noOcclusion keeps the block from hiding
     * neighbouring faces.
     */
    public static final BlockEntry<StressPumpBlock> STRESS_PUMP = REGISTRATE
            .block("stress_pump", StressPumpBlock::new)
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.mapColor(MapColor.TERRACOTTA_YELLOW)
                    .noOcclusion()
                    .lightLevel(state -> state.getValue(StressPumpBlock.POWERED) ? 7 : 0)
            ).transform(TagGen.pickaxeOnly())
            .blockstate((c, p) -> {})
            .item()
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Same shape as the stress pump, but it glows at a fixed level of 10 in every state and its
     * item has EPIC rarity; no stress capacity or generator speed is attached here.
     */
    public static final BlockEntry<CreativeStressPumpBlock> CREATIVE_STRESS_PUMP = REGISTRATE
            .block("creative_stress_pump", CreativeStressPumpBlock::new)
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.mapColor(MapColor.COLOR_PURPLE)
                    .noOcclusion()
                    .lightLevel(state -> 10)
            ).transform(TagGen.pickaxeOnly())
            .blockstate((c, p) -> {})
            .item()
            .properties(p -> p.rarity(Rarity.EPIC))
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Read once when the class initializes, so a change to developer mode takes effect only on the
     * next load. It must stay declared above the three inert fields: static fields initialize in
     * order, and this non-constant boolean would still read false if used earlier, leaving all
     * three null.
     */
    private static final boolean DEVELOPER_INERT = Config.peekDeveloperMode();

    /**
     * Null unless developer mode was on; like the pump, it is a generator with capacity 16384 and
     * speed 256.
     */
    @Nullable
    public static final BlockEntry<CreativeInertShaftBlock> CREATIVE_INERT_SHAFT = DEVELOPER_INERT
            ? REGISTRATE.block("creative_inert_shaft", CreativeInertShaftBlock::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.COLOR_PURPLE).noOcclusion())
            .transform(TagGen.pickaxeOnly())
            .blockstate((c, p) -> {})
            .onRegister(block -> BlockStressValues.CAPACITIES.register(block, () -> 16384))
            .onRegister(BlockStressValues.setGeneratorSpeed(256, true))
            .item()
            .properties(p -> p.rarity(Rarity.EPIC))
            .transform(ModelGen.customItemModel())
            .register()
            : null;

    /**
     * Built with the small cogwheel factory; it is null outside developer mode, so callers must
     * null-check it or use isCreativeInertCogwheel.
     */
    @Nullable
    public static final BlockEntry<CreativeInertCogwheelBlock> CREATIVE_INERT_COGWHEEL = DEVELOPER_INERT
            ? REGISTRATE.block("creative_inert_cogwheel", CreativeInertCogwheelBlock::small)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.COLOR_PURPLE).noOcclusion())
            .transform(TagGen.pickaxeOnly())
            .blockstate((c, p) -> {})
            .onRegister(block -> BlockStressValues.CAPACITIES.register(block, () -> 16384))
            .onRegister(BlockStressValues.setGeneratorSpeed(256, true))
            .item()
            .properties(p -> p.rarity(Rarity.EPIC))
            .transform(ModelGen.customItemModel())
            .register()
            : null;

    /**
     * Matches the small cogwheel but is built with the large factory and registered under its own
     * name.
     */
    @Nullable
    public static final BlockEntry<CreativeInertCogwheelBlock> CREATIVE_INERT_LARGE_COGWHEEL = DEVELOPER_INERT
            ? REGISTRATE.block("creative_inert_large_cogwheel", CreativeInertCogwheelBlock::large)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.COLOR_PURPLE).noOcclusion())
            .transform(TagGen.pickaxeOnly())
            .blockstate((c, p) -> {})
            .onRegister(block -> BlockStressValues.CAPACITIES.register(block, () -> 16384))
            .onRegister(BlockStressValues.setGeneratorSpeed(256, true))
            .item()
            .properties(p -> p.rarity(Rarity.EPIC))
            .transform(ModelGen.customItemModel())
            .register()
            : null;

    /**
     * Registered in every mode, with the same 16384 capacity and 256 generator speed as the inert
     * blocks.
     */
    public static final BlockEntry<CreativeFlexibleInertShaftBlock> CREATIVE_FLEXIBLE_INERT_SHAFT = REGISTRATE.block("creative_flexible_inert_shaft", CreativeFlexibleInertShaftBlock::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.COLOR_PURPLE).noOcclusion())
            .transform(TagGen.pickaxeOnly())
            .blockstate((c, p) -> {})
            .onRegister(block -> BlockStressValues.CAPACITIES.register(block, () -> 16384))
            .onRegister(BlockStressValues.setGeneratorSpeed(256, true))
            .item()
            .properties(p -> p.rarity(Rarity.EPIC))
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Returns false when the block was never registered; otherwise it asks the entry whether the
     * state belongs to its block.
     */
    public static boolean isCreativeInertShaft(BlockState state) {
        return CREATIVE_INERT_SHAFT != null && CREATIVE_INERT_SHAFT.has(state);
    }

    public static boolean isCreativeInertCogwheel(BlockState state) {
        return CREATIVE_INERT_COGWHEEL != null && CREATIVE_INERT_COGWHEEL.has(state);
    }

    public static boolean isCreativeInertLargeCogwheel(BlockState state) {
        return CREATIVE_INERT_LARGE_COGWHEEL != null && CREATIVE_INERT_LARGE_COGWHEEL.has(state);
    }

    /**
     * Empty; calling it forces class initialization, so every block above gets registered.
     */
    public static void register() {
    }
}
