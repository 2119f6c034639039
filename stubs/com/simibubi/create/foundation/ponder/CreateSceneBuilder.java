// Stand-in for Create's CreateSceneBuilder: records world, overlay and effect instructions as text steps.
package com.simibubi.create.foundation.ponder;

import java.util.ArrayList;
import java.util.List;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Records each instruction as a text step instead of running it, so change functions and durations
 * are ignored.
 */
public class CreateSceneBuilder {
    private final SceneBuilder scene;

    public CreateSceneBuilder(SceneBuilder scene) {
        this.scene = scene;
    }

    public void title(String sceneId, String title) { scene.title(sceneId, title); }
    /**
     * Does nothing here; Create's version sets the base plate.
     */
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {}
    public void idle(int ticks) { scene.idle(ticks); }
    public void markAsFinished() { scene.markAsFinished(); }
    public WorldInstructions world() { return new WorldInstructions(); }
    public OverlayInstructions overlay() { return new OverlayInstructions(); }
    public EffectInstructions effects() { return new EffectInstructions(); }

    private void step(String step) {
        scene.addStep(step);
    }

    private static String pos(BlockPos pos) {
        return pos.getX() + "," + pos.getY() + "," + pos.getZ();
    }

    private static String num(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction from) { step("show section " + selection + " from " + from.getSerializedName()); }
        public void setKineticSpeed(Selection selection, float speed) { step("kinetic speed " + num(speed) + " at " + selection); }
        public void modifyBlockEntityNBT(Selection selection, Class<? extends BlockEntity> type, Consumer<CompoundTag> change) { step("modify block entity NBT " + selection + " (" + type.getSimpleName() + ")"); }
        /**
         * The change is never applied, only named in the step.
         */
        public <T extends BlockEntity> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> change) { step("modify block entity " + pos(pos) + " (" + type.getSimpleName() + ")"); }
        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> change, boolean particles) { step("modify block " + pos(pos)); }
        public void toggleRedstonePower(Selection selection) { step("toggle redstone " + selection); }
        public void propagatePipeChange(BlockPos pos) { step("propagate pipe change at " + pos(pos)); }
    }

    public class OverlayInstructions {
        public TextElementBuilder showText(int duration) {
            return scene.addStep(new TextElementBuilder());
        }

        public TextElementBuilder showOutlineWithText(Selection selection, int duration) {
            step("outline " + selection);
            return showText(duration);
        }

        public InputElementBuilder showControls(Vec3 at, Pointing pointing, int duration) {
            return scene.addStep(new InputElementBuilder("controls at " + at + " pointing " + pointing));
        }

        public void showFilterSlotInput(Vec3 at, Direction side, int duration) { step("filter slot at " + at + " on " + side.getSerializedName()); }
        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB box, int duration) { step("outline box [" + color + "] " + box); }
    }

    public class EffectInstructions {
        public void indicateRedstone(BlockPos pos) { step("indicate redstone " + pos(pos)); }
        public void indicateSuccess(BlockPos pos) { step("indicate success " + pos(pos)); }
        public void rotationDirectionIndicator(BlockPos pos) { step("indicate rotation direction " + pos(pos)); }
        public void rotationSpeedIndicator(BlockPos pos) { step("indicate rotation speed " + pos(pos)); }
    }

    public static class InputElementBuilder {
        private final String prefix;
        private final List<String> actions = new ArrayList<>();

        InputElementBuilder(String prefix) {
            this.prefix = prefix;
        }

        public InputElementBuilder rightClick() { actions.add("right click"); return this; }
        public InputElementBuilder scroll() { actions.add("scroll"); return this; }
        public InputElementBuilder withItem(ItemStack stack) { actions.add("holding " + BuiltInRegistries.ITEM.getKey(stack.getItem())); return this; }

        @Override
        public String toString() {
            return actions.isEmpty() ? prefix : prefix + ": " + String.join(", ", actions);
        }
    }
}
