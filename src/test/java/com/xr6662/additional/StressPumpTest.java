/*
 * Builds short kinetic rows on separate z rows of one shared game and checks how stress pumps
 * change network capacity. Each row has a creative flexible inert shaft generating at x=0, a
 * shaft, the pumps under test from x=2, another shaft and a mechanical press as the load, whose
 * capacity is read. A stress pump doubles the sources on its boosted side only while powered by
 * redstone, a creative stress pump multiplies by the value on its board, and two amplifiers facing
 * each other multiply nothing. The last two tests work on the multiplier behaviour directly: board
 * rows and columns to values and back, and which face the value box answers on.
 */
package com.xr6662.additional;

import static com.xr6662.additional.TestGame.be;
import static com.xr6662.additional.TestGame.capacity;
import static com.xr6662.additional.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import com.xr6662.additional.content.stress.CreativeStressPumpBlockEntity;
import com.xr6662.additional.content.stress.MultiplierScrollValueBehaviour;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StressPumpTest {
    /**
     * Capacity of one generator at its default 16 rpm: 16384 × 16 = 262,144 su.
     */
    private static final float SOURCE = 16384 * 16;

    @BeforeAll
    static void load() throws Exception {
        TestGame.start(null);
    }

    /** A generator at x=0, a shaft, then {@code middle} from x=2, a shaft and a press; all on row z. */
    private static void line(int z, String middle) {
        StringBuilder commands = new StringBuilder("place shaft 1 1 " + z + " x\nplace creative_flexible_inert_shaft 0 1 " + z);
        String[] parts = middle.split(",");
        for (int i = 0; i < parts.length; i++)
            commands.append("\nplace ").append(parts[i].trim().replace("@", " " + (2 + i) + " 1 " + z + " "));
        // The tail shaft and press follow the last part; with one part the shaft sits at x=3 and
        // the press at x=4, the position the tests read.
        int end = 2 + parts.length;
        run(commands + "\nplace shaft " + end + " 1 " + z + " x\nplace mechanical_press " + (end + 1) + " 1 " + z + " x\ntick 2");
    }

    @Test
    void stressPumpDoublesTheSourcesOnItsBoostedSideWhilePowered() {
        line(0, "stress_pump@west");
        assertEquals(16, TestGame.speed(4, 1, 0));
        assertEquals(SOURCE, capacity(4, 1, 0));
        // Unpowered, the pump reports Inactive and the press sees only one source's capacity.
        assertTrue(run("goggles 2 1 0").contains("Inactive"));

        // A redstone block on top powers the pump, and two ticks let the network pick up the
        // change.
        run("place redstone_block 2 2 0\ntick 2");
        // Powered, the pump also gives off light level 7.
        assertTrue(run("info 2 1 0").contains("powered=true] light=7"));
        assertEquals(2 * SOURCE, capacity(4, 1, 0));
        // 524,288 su is 2 × 262,144, the doubled capacity shown on the goggles.
        assertEquals("    Amplifying: x2 on the boosted side\n    524,288su network capacity", run("goggles 2 1 0"));

        // Removing the redstone block drops the capacity back to a single source.
        run("break 2 2 0\ntick 2");
        assertEquals(SOURCE, capacity(4, 1, 0));
    }

    @Test
    void sourcesOffTheBoostedSideAreNotMultiplied() {
        // Facing east leaves the generator off the boosted side, so power changes nothing.
        line(5, "stress_pump@east");
        run("place redstone_block 2 2 5\ntick 2");
        assertTrue(run("info 2 1 5").contains("powered=true"));
        assertEquals(SOURCE, capacity(4, 1, 5));
    }

    @Test
    void creativeStressPumpMultipliesByTheValueSetOnItsBoard() {
        line(10, "creative_stress_pump@west");
        // Before any value is set, the creative pump multiplies by 2.
        assertEquals(2 * SOURCE, capacity(4, 1, 10));

        // Row 0 column 10 sets ×10, giving 10 × 262,144.
        run("look 2 1 10 north\nvalue 0 10\ntick");
        assertEquals(10 * SOURCE, capacity(4, 1, 10));
        // Row 1 column 5 gives ×50, so each column step in row 1 is worth 10.
        run("value 1 5\ntick");
        assertEquals(50 * SOURCE, capacity(4, 1, 10));
        assertTrue(run("goggles 2 1 10").startsWith("    Amplifying: x50"));
    }

    @Test
    void anAmplifierOnTheBoostedSideStopsTheWalk() {
        // each pump's boosted side starts at the other pump
        line(15, "creative_stress_pump@east, creative_stress_pump@west");
        // Neither pump multiplies, so the press at x=5 sees only the generator's capacity.
        assertEquals(SOURCE, capacity(5, 1, 15));
    }

    @Test
    void multiplierBoardRowsMapToValuesAndBack() {
        run("place creative_stress_pump 0 1 20 up\ntick");
        MultiplierScrollValueBehaviour multiplier = TestGame.<CreativeStressPumpBlockEntity>be(0, 1, 20).multiplier;
        // Row 1 column 50 maps to 500, and reading back gives the same row and column.
        multiplier.setValueSettings(null, new ValueSettings(1, 50), false);
        assertEquals(500, multiplier.getValue());
        assertEquals(new ValueSettings(1, 50), multiplier.getValueSettings());
        // Column 0 is read back as row 0 column 1, the smallest multiplier.
        multiplier.setValueSettings(null, new ValueSettings(0, 0), false);
        assertEquals(new ValueSettings(0, 1), multiplier.getValueSettings());
        // Row 1 column 100 formats as ×1000.
        assertEquals("×1000", multiplier.formatSettings(new ValueSettings(1, 100)).getString());
    }

    @Test
    void theValueBoxTurnsToTheLookedAtFace() {
        run("place creative_stress_pump 0 1 25 up\ntick");
        // Looking at the north face of an up-facing pump and setting row 0 column 7 gives ×7.
        run("look 0 1 25 north\nvalue 0 7");
        assertEquals(7, TestGame.<CreativeStressPumpBlockEntity>be(0, 1, 25).getMultiplier());
        // the facing axis has no slot: nothing is set there
        assertTrue(run("look 0 1 25 up\nvalue 0 3").startsWith("error"));
        // The failed set leaves the earlier ×7 in place.
        assertEquals(7, TestGame.<CreativeStressPumpBlockEntity>be(0, 1, 25).getMultiplier());
    }
}
