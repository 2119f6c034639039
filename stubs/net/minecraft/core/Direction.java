// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }

    public Axis getAxis() {
        return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
    }

    public AxisDirection getAxisDirection() {
        return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public String getSerializedName() {
        return name().toLowerCase();
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        return fromAxisAndDirection(axis, axisDirection);
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        return values()[axis.first + (axisDirection == AxisDirection.POSITIVE ? 1 : 0)];
    }

    /**
     * A zero vector gives DOWN here, because its dot product of 0 beats Integer.MIN_VALUE.
     * Minecraft starts from Float.MIN_VALUE, which is above zero, so it keeps NORTH.
     */
    public static Direction getNearest(int x, int y, int z) {
        Direction best = NORTH;
        int bestDot = Integer.MIN_VALUE;
        for (Direction d : values()) {
            int dot = d.x * x + d.y * y + d.z * z;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Nullable
    public static Direction fromDelta(int x, int y, int z) {
        for (Direction d : values())
            if (d.x == x && d.y == y && d.z == z)
                return d;
        return null;
    }

    public enum Axis {
        X(4), Y(0), Z(2);

        private final int first;

        Axis(int first) {
            this.first = first;
        }

        public boolean isVertical() { return this == Y; }

        public int choose(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() { return step; }
    }
}
