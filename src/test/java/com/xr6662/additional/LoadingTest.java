/*
 * Starts the game with no config file and checks what the mod registers by default: the pumps and
 * the creative flexible inert shaft are present, while the other creative inert shafts, cogwheels
 * and their shared block entity type are absent. It also checks the creative tab's entries and
 * names in order, the stress values bound to two blocks, and that the common config written on
 * start has Developer Mode off.
 */
package com.xr6662.additional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.api.stress.BlockStressValues;
import com.xr6662.additional.content.CABlocks;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void defaultConfigRegistersTheAlwaysOnContentOnly() throws Exception {
        // Unlike the other test classes, the start runs inside the test, with null meaning no
        // config file and so the defaults.
        TestGame.start(null);

        for (String block : List.of("creative_mechanical_pump", "stress_pump", "creative_stress_pump", "creative_flexible_inert_shaft"))
            assertNotNull(BuiltInRegistries.BLOCK.get(Createadditional.asResource(block)), block);
        // Under the default config these blocks are not registered, so looking up their ids gives
        // null.
        for (String block : List.of("creative_inert_shaft", "creative_inert_cogwheel", "creative_inert_large_cogwheel"))
            assertNull(BuiltInRegistries.BLOCK.get(Createadditional.asResource(block)), block);
        assertNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Createadditional.asResource("creative_inert_kinetic")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Createadditional.asResource("stress_pump")));

        // The tab command prints the tab id and title, then each entry indented by two spaces in
        // tab order; the escaped quote lets the last name close the text block with no trailing
        // newline.
        assertEquals("""
                create_additional:main "Create: Additional"
                  create_additional:creative_mechanical_pump "Creative Mechanical Pump"
                  create_additional:incomplete_stress_pump "Incomplete Stress Pump"
                  create_additional:redstone_module "Redstone Module"
                  create_additional:stress_pump "Stress Pump"
                  create_additional:creative_stress_pump "Creative Stress Pump"
                  create_additional:creative_flexible_inert_shaft "Creative Flexible Inert Shaft\"""", TestGame.run("tab"));

        // The capacity registered for the creative mechanical pump, per rpm of speed.
        assertEquals(16384, BlockStressValues.getCapacity(CABlocks.CREATIVE_MECHANICAL_PUMP.get()));
        // The flexible shaft is registered as a generator of 256 rpm.
        assertEquals(256, BlockStressValues.RPM.get(CABlocks.CREATIVE_FLEXIBLE_INERT_SHAFT.get()).value());
        // Starting the game writes the common config into the fresh game directory even when none
        // was given.
        String written = Files.readString(FMLPaths.CONFIGDIR.get().resolve("create_additional-common.toml"));
        assertTrue(written.contains("\"Developer Mode\" = false"), written);
        assertEquals(false, Config.isDeveloperMode());
    }
}
