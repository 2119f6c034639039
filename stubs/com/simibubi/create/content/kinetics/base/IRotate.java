// Stand-in for Create's IRotate.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate {
    boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);

    Direction.Axis getRotationAxis(BlockState state);

    enum SpeedLevel {
        NONE, SLOW, MEDIUM, FAST;

        /**
         * Speed limits are fixed and isEnabled is always true in this stub, unlike Create, which
         * reads both from server config.
         */
        public static SpeedLevel of(float speed) {
            float abs = Math.abs(speed);
            return abs >= 100 ? FAST : abs >= 30 ? MEDIUM : abs > 0 ? SLOW : NONE;
        }
    }

    enum StressImpact {
        LOW, MEDIUM, HIGH, OVERSTRESSED;

        public static boolean isEnabled() {
            return true;
        }
    }
}
