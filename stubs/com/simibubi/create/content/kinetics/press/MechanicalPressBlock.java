// Stand-in for Create's mechanical press.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

public class MechanicalPressBlock extends ShaftBlock {
    public MechanicalPressBlock(Properties properties) {
        // Create's press is a horizontal kinetic block, not a shaft.
        super(properties);
    }
}
