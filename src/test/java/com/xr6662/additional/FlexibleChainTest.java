/*
 * Drives a running game through text commands to check that creative flexible inert shafts placed
 * in a row join one chain in which only the shaft at x=0 generates, every shaft turns at the same
 * speed, and capacity is 16384 times that speed. It then checks that a board value set on one
 * shaft reaches the whole chain and a shaft linked on a side, that the wrench steps a free side
 * through its modes, and what stays after the middle shaft is broken. The game starts once for the
 * class, so both tests share one world on separate z rows.
 */
package com.xr6662.additional;

import static com.xr6662.additional.TestGame.be;
import static com.xr6662.additional.TestGame.capacity;
import static com.xr6662.additional.TestGame.run;
import static com.xr6662.additional.TestGame.speed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.xr6662.additional.content.inert.CreativeFlexibleInertShaftBlockEntity;

import net.minecraft.core.Direction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlexibleChainTest {

    @BeforeAll
    static void load() throws Exception {
        // A null config writes no config file, so the mod runs on its defaults.
        TestGame.start(null);
    }

    @Test
    void flexibleShaftsLinkIntoOneChainWithOneGeneratorAndOneSpeed() {
        run("""
                place creative_flexible_inert_shaft 0 1 0
                place creative_flexible_inert_shaft 1 1 0
                place creative_flexible_inert_shaft 2 1 0
                tick 2""");
        // info prints the block state; the middle shaft must be linked on both its west and east
        // faces.
        assertTrue(run("info 1 1 0").contains("c_west=true,c_east=true"));
        for (int x = 0; x <= 2; x++)
            assertEquals(16, speed(x, 1, 0));
        // One generating shaft at 16 rpm gives 16384 × 16 = 262,144 su, read here at the far end
        // of the chain.
        assertEquals(16384 * 16, capacity(2, 1, 0));
        // Only the first shaft generates; the others carry its speed with a generated speed of 0.
        assertEquals(16, TestGame.<CreativeFlexibleInertShaftBlockEntity>be(0, 1, 0).getGeneratedSpeed());
        assertEquals(0, TestGame.<CreativeFlexibleInertShaftBlockEntity>be(2, 1, 0).getGeneratedSpeed());

        // One wrench on the south face sets it to 1, the first mode in the cycle checked below, so
        // the z-axis shaft at z=1 is linked into the chain.
        run("place shaft 1 1 1 z\nwrench 1 1 0 south");
        // The board is set from x=2 facing north, and one tick must carry the new value to every
        // shaft in the chain.
        run("look 2 1 0 north\nvalue 0 64\ntick");
        for (int x = 0; x <= 2; x++)
            assertEquals(64, TestGame.<CreativeFlexibleInertShaftBlockEntity>be(x, 1, 0).generatedSpeed.getValue());
        assertEquals(64, speed(0, 1, 0));
        assertEquals(64, speed(1, 1, 1));
        // The side shaft shares the chain's network, so it reports the same 16384 × 64 capacity.
        assertEquals(16384 * 64, capacity(1, 1, 1));

        // With the middle shaft gone the outer shafts still turn at the set 64 rpm, and x=2
        // reports a capacity of 16384 × 64.
        run("break 1 1 0\ntick 2");
        assertEquals(64, speed(0, 1, 0));
        assertEquals(64, speed(2, 1, 0));
        assertEquals(16384 * 64, capacity(2, 1, 0));
    }

    @Test
    void theWrenchCyclesAFreeSideAndLeavesALinkedSide() {
        run("place creative_flexible_inert_shaft 0 1 5\nplace creative_flexible_inert_shaft 1 1 5\ntick 2");
        CreativeFlexibleInertShaftBlockEntity be = be(0, 1, 5);
        // A free side steps 1, then -1, then 0, so three wrenches bring it back to where it
        // started.
        byte[] cycle = { 1, -1, 0 };
        for (byte side : cycle) {
            run("wrench 0 1 5 up");
            assertEquals(side, be.getSide(Direction.UP));
        }
        // East is linked to the shaft at x=1, so the wrench leaves that side at 0.
        run("wrench 0 1 5 east");
        assertEquals(0, be.getSide(Direction.EAST));

        // Two wrenches set north to -1, and the plain shaft placed there turns at -16, the
        // generator's 16 rpm reversed.
        run("wrench 0 1 5 north\nwrench 0 1 5 north\nplace shaft 0 1 4 z\ntick");
        assertEquals(-16, speed(0, 1, 4));
    }
}
