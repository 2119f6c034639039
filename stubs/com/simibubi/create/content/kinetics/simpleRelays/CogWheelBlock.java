// Stand-in for Create's cogwheel and large cogwheel.
package com.simibubi.create.content.kinetics.simpleRelays;

public class CogWheelBlock extends ShaftBlock implements ICogWheel {
    private final boolean large;

    private CogWheelBlock(boolean large, Properties properties) {
        super(properties);
        this.large = large;
    }

    public static CogWheelBlock small(Properties properties) {
        return new CogWheelBlock(false, properties);
    }

    public static CogWheelBlock large(Properties properties) {
        return new CogWheelBlock(true, properties);
    }

    @Override
    public boolean isLargeCog() {
        return large;
    }
}
