/*
 * Checks the Developer Mode setting: with the flag on, the inert shaft and cogwheels and their
 * block entity type are registered, and the large cogwheel is listed in the tab. Three inert
 * shafts in a line link into one chain that turns a plain shaft at its end at 16, with one
 * generator's capacity. An inert cogwheel meshes with Create cogwheels, which turn at -16 and -8.
 */
package com.xr6662.additional;

import static com.xr6662.additional.TestGame.capacity;
import static com.xr6662.additional.TestGame.run;
import static com.xr6662.additional.TestGame.speed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeveloperModeTest {

    @BeforeAll
    static void load() throws Exception {
        // BeforeAll starts one game for every test in the class, so the placements share a world
        // and use separate coordinates.
        TestGame.start("\"Developer Mode\" = true\n");
    }

    @Test
    void developerModeRegistersTheInertBlocks() {
        for (String block : List.of("creative_inert_shaft", "creative_inert_cogwheel", "creative_inert_large_cogwheel"))
            assertNotNull(BuiltInRegistries.BLOCK.get(Createadditional.asResource(block)), block);
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Createadditional.asResource("creative_inert_kinetic")));
        assertTrue(run("tab").contains("create_additional:creative_inert_large_cogwheel"));
    }

    @Test
    void inertShaftsInLineLinkIntoOneChainThatDrivesItsOpenEnd() {
        run("""
                place creative_inert_shaft 0 1 0 x
                place creative_inert_shaft 1 1 0 x
                place creative_inert_shaft 2 1 0 x
                place shaft 3 1 0 x
                tick 2""");
        // The middle shaft reports links on both its positive and negative ends.
        assertTrue(run("info 1 1 0").contains("positive=true,negative=true"));
        for (int x = 0; x <= 3; x++)
            assertEquals(16, speed(x, 1, 0), "x=" + x);
        // one generator for the whole chain
        assertEquals(16384 * 16, capacity(3, 1, 0));
    }

    @Test
    void inertCogwheelMeshesWithCreateCogwheels() {
        run("""
                place creative_inert_cogwheel 0 5 0 y
                place cogwheel 1 5 0 y
                place large_cogwheel 1 5 1 y
                tick 2""");
        assertEquals(-16, speed(1, 5, 0));
        assertEquals(-8, speed(1, 5, 1));
    }
}
