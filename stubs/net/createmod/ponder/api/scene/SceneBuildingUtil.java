// Stand-in for Ponder's SceneBuildingUtil.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    private final SelectionUtil select = new SelectionUtil();
    private final PositionUtil grid = new PositionUtil();
    private final VectorUtil vector = new VectorUtil();

    public SelectionUtil select() {
        return select;
    }

    public PositionUtil grid() {
        return grid;
    }

    public VectorUtil vector() {
        return vector;
    }

    static String pos(BlockPos pos) {
        return pos.getX() + "," + pos.getY() + "," + pos.getZ();
    }

    public static class SelectionUtil {
        public Selection layer(int y) {
            return new Selection("layer " + y);
        }

        public Selection position(BlockPos pos) {
            return new Selection(pos(pos));
        }

        public Selection position(int x, int y, int z) {
            return position(new BlockPos(x, y, z));
        }

        /**
         * Gives only a text label, not a selection of blocks as in Ponder. The corners are sorted
         * per axis, so fromTo(2,1,0, 0,1,2) gives "0,1,0..2,1,2", and equal corners give the
         * single position "0,1,0".
         */
        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
            String min = Math.min(x1, x2) + "," + Math.min(y1, y2) + "," + Math.min(z1, z2);
            String max = Math.max(x1, x2) + "," + Math.max(y1, y2) + "," + Math.max(z1, z2);
            return new Selection(min.equals(max) ? min : min + ".." + max);
        }

        public Selection fromTo(BlockPos from, BlockPos to) {
            return fromTo(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
        }
    }

    public static class PositionUtil {
        public BlockPos at(int x, int y, int z) {
            return new BlockPos(x, y, z);
        }
    }

    public static class VectorUtil {
        public Vec3 centerOf(int x, int y, int z) {
            return new Vec3(x + .5, y + .5, z + .5);
        }

        public Vec3 centerOf(BlockPos pos) {
            return centerOf(pos.getX(), pos.getY(), pos.getZ());
        }

        public Vec3 topOf(BlockPos pos) {
            return centerOf(pos).add(0, .5, 0);
        }

        public Vec3 blockSurface(BlockPos pos, Direction face) {
            return centerOf(pos).add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5);
        }
    }
}
