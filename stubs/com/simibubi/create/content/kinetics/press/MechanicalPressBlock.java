// Stand-in for Create's mechanical press: a stress consumer driven through a shaft along its axis.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

public class MechanicalPressBlock extends ShaftBlock {
    public MechanicalPressBlock(Properties properties) {
        super(properties);
    }
}
