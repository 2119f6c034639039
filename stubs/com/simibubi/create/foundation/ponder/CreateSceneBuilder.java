// Stand-in for Create's CreateSceneBuilder.
package com.simibubi.create.foundation.ponder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuilder.TextElementBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CreateSceneBuilder {
    private final SceneBuilder scene;
    private final WorldInstructions world = new WorldInstructions();
    private final OverlayInstructions overlay = new OverlayInstructions();
    private final EffectInstructions effects = new EffectInstructions();

    public CreateSceneBuilder(SceneBuilder scene) {
        this.scene = scene;
    }

    public void title(String sceneId, String title) {
        scene.title(sceneId, title);
    }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        scene.configureBasePlate(xOffset, zOffset, basePlateSize);
    }

    public void idle(int ticks) {
        scene.idle(ticks);
    }

    public void markAsFinished() {
        scene.markAsFinished();
    }

    public WorldInstructions world() {
        return world;
    }

    public OverlayInstructions overlay() {
        return overlay;
    }

    public EffectInstructions effects() {
        return effects;
    }

    private void step(String step) {
        scene.addStep(step);
    }

    private static String pos(BlockPos pos) {
        return pos.getX() + "," + pos.getY() + "," + pos.getZ();
    }

    private static String num(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    private static String num(float f) {
        return f == (long) f ? Long.toString((long) f) : Float.toString(f);
    }

    private static String vec(Vec3 v) {
        return "(" + num(v.x) + ", " + num(v.y) + ", " + num(v.z) + ")";
    }

    private static String dir(Direction d) {
        return String.valueOf(d).toLowerCase(Locale.ROOT);
    }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
            step("show section " + selection + " from " + dir(fadeInDirection));
        }

        public void setKineticSpeed(Selection selection, float speed) {
            step("kinetic speed " + num(speed) + " at " + selection);
        }

        public void modifyBlockEntityNBT(Selection selection, Class<? extends BlockEntity> beType,
                Consumer<CompoundTag> consumer) {
            step("modify block entity NBT " + selection + " (" + beType.getSimpleName() + ")");
        }

        public <T extends BlockEntity> void modifyBlockEntity(BlockPos position, Class<T> beType, Consumer<T> consumer) {
            step("modify block entity " + pos(position) + " (" + beType.getSimpleName() + ")");
        }

        public void modifyBlock(BlockPos position, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
            step("modify block " + pos(position) + (spawnParticles ? " with particles" : ""));
        }

        public void toggleRedstonePower(Selection selection) {
            step("toggle redstone " + selection);
        }

        public void propagatePipeChange(BlockPos pos) {
            step("propagate pipe change at " + pos(pos));
        }
    }

    public class OverlayInstructions {
        public TextElementBuilder showText(int duration) {
            return scene.addStep(new TextElementBuilder());
        }

        public TextElementBuilder showOutlineWithText(Selection selection, int duration) {
            step("outline " + selection);
            return showText(duration);
        }

        public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            return scene.addStep(new InputElementBuilder("controls at " + vec(sceneSpace) + " pointing " + direction));
        }

        public void showFilterSlotInput(Vec3 location, Direction side, int duration) {
            step("filter slot at " + vec(location) + " on " + dir(side));
        }

        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB boundingBox, int duration) {
            AABB bb = boundingBox;
            step("outline box [" + color + "] " + vec(new Vec3(bb.minX(), bb.minY(), bb.minZ())) + ".."
                    + vec(new Vec3(bb.maxX(), bb.maxY(), bb.maxZ())));
        }
    }

    public class EffectInstructions {
        public void indicateRedstone(BlockPos pos) {
            step("indicate redstone " + pos(pos));
        }

        public void indicateSuccess(BlockPos pos) {
            step("indicate success " + pos(pos));
        }

        public void rotationDirectionIndicator(BlockPos pos) {
            step("indicate rotation direction " + pos(pos));
        }

        public void rotationSpeedIndicator(BlockPos pos) {
            step("indicate rotation speed " + pos(pos));
        }
    }

    public static class InputElementBuilder {
        private final String prefix;
        private final List<String> actions = new ArrayList<>();

        InputElementBuilder(String prefix) {
            this.prefix = prefix;
        }

        public InputElementBuilder rightClick() {
            actions.add("right click");
            return this;
        }

        public InputElementBuilder scroll() {
            actions.add("scroll");
            return this;
        }

        public InputElementBuilder withItem(ItemStack stack) {
            Item item = stack.getItem();
            actions.add("holding " + (item == null ? "nothing" : BuiltInRegistries.ITEM.getKey(item)));
            return this;
        }

        @Override
        public String toString() {
            return actions.isEmpty() ? prefix : prefix + ": " + String.join(", ", actions);
        }
    }
}
