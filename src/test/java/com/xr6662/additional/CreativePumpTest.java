/*
 * End-to-end test of the creative pump through TestGame's text commands. A freshly placed pump
 * turns at 16 and pumps east, and scroll value 64 on its north face gives speed -64 pumping west.
 * While engaged it drives a meshing cogwheel at 64 and a large cogwheel at 32. After the mode is
 * switched to disengaged, both cogwheels drop to 0 while the pump keeps pumping west at 64.
 */
package com.xr6662.additional;

import static com.xr6662.additional.TestGame.run;
import static com.xr6662.additional.TestGame.speed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CreativePumpTest {

    @Test
    void creativePumpTurnsAndPumpsByItsValueAndDrivesItsCogOnlyWhileEngaged() throws Exception {
        TestGame.start(null);
        run("place creative_mechanical_pump 0 1 0 east\ntick 2");
        assertTrue(run("info 0 1 0").endsWith("speed=16 capacity=262144 stress=0 pumping=east pressure=16"));

        run("look 0 1 0 north\nvalue 1 64\ntick");
        assertTrue(run("info 0 1 0").endsWith("speed=-64 capacity=1048576 stress=0 pumping=west pressure=64"));

        run("place cogwheel 0 1 1 x\nplace large_cogwheel 0 0 -1 x\ntick");
        assertEquals(64, speed(0, 1, 1));
        assertEquals(32, speed(0, 0, -1));

        assertEquals("Gear Mode = Disengaged", run("look 0 1 0 north\nvalue 0 1 2"));
        run("tick");
        assertEquals(0, speed(0, 1, 1));
        assertEquals(0, speed(0, 0, -1));
        assertTrue(run("info 0 1 0").endsWith("speed=-64 pumping=west pressure=64"));
    }
}
