/*
 * Builds three Create Ponder tutorial scenes for the stress pump blocks. Each scene is a timed
 * script of world reveals, kinetic speed changes, block-state and block-entity edits, and text
 * overlays. Each scene method wraps the plain SceneBuilder in a CreateSceneBuilder and lays out a
 * row of blocks along z=2 from x=0 to x=5 on a 5-wide base plate. Idle calls advance time so each
 * overlay can be read before the next step. Two private helpers keep the shared visuals
 * consistent: setKineticLine sets the row and the large cog beneath it together, and
 * setBrassPowered flips the pump's POWERED state. Stressometer readings are written straight into
 * the gauge's NBT "Value" and are not derived from the shown speeds.
 */
package com.xr6662.additional.client.ponder;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.kinetics.gauge.StressGaugeBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.xr6662.additional.content.stress.CreativeStressPumpBlockEntity;
import com.xr6662.additional.content.stress.StressPumpBlock;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static scene methods with the (SceneBuilder, SceneBuildingUtil) signature, plus two
 * private helpers they share.
 */
public class StressPumpScenes {
    /**
     * Scripts the overstressed-then-amplified story: the row spins at 32 with the gauge at 1.125,
     * stops at 0 while the red warning is shown, and spins again at 32 once the lever powers the
     * pump and the gauge drops to 0.45.
     */
    public static void brassCapacity(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("stress_pump_capacity", "One-sided Stress Capacity Amplification");
        scene.configureBasePlate(0, 0, 5);
        scene.world()
                .showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);

        // The layout runs from the source at x=5 through the pump at x=3 to the gauge at x=1 and
        // the load at x=0, with the lever off to the side at z=0.
        BlockPos pumpPos = util.grid().at(3, 1, 2);
        BlockPos gaugePos = util.grid().at(1, 1, 2);
        BlockPos loadPos = util.grid().at(0, 1, 2);
        BlockPos sourcePos = util.grid().at(5, 1, 2);
        BlockPos leverPos = util.grid().at(3, 1, 0);
        BlockPos largeCogPos = util.grid().at(5, 0, 1);

        // One selection spans all six blocks x=0..5, so a single speed call drives the whole row;
        // the redstone selection is the lever plus the block just south of it, which is what gets
        // toggled.
        Selection line = util.select().fromTo(0, 1, 2, 5, 1, 2);
        Selection redstone = util.select().fromTo(leverPos, leverPos.south());

        // Blocks are revealed from the source end toward the load, with an idle after each so they
        // drop in one at a time; the last call shows x=2, the gauge and the load together.
        scene.world().showSection(util.select().position(sourcePos), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(4, 1, 2), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().position(pumpPos), Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(util.select().fromTo(2, 1, 2, 0, 1, 2), Direction.DOWN);
        scene.idle(10);
        scene.world().showSection(redstone, Direction.UP);
        // Rotation starts only after every block is visible, in the same tick as the gauge reading
        // is set, so the gauge never spins with a stale value.
        setKineticLine(scene, util, line, largeCogPos, 32);
        // A reading above 1 matches the overstressed message that follows.
        scene.world().modifyBlockEntityNBT(util.select().position(gaugePos), StressGaugeBlockEntity.class,
                nbt -> nbt.putFloat("Value", 1.125f));
        scene.effects().indicateRedstone(gaugePos);
        scene.idle(15);

        scene.overlay().showText(70)
                .text("A Stressometer reports how much of the network's Stress Capacity is in use")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(gaugePos));
        scene.idle(80);

        scene.overlay().showText(80)
                .colored(PonderPalette.RED)
                .text("Without amplification the network is Overstressed — capacity is not enough for the load")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(gaugePos));
        // The row is halted 20 ticks into the 80-tick warning and stays stopped until the pump is
        // powered.
        scene.idle(20);
        setKineticLine(scene, util, line, largeCogPos, 0);
        scene.idle(70);

        // The outline covers x=4..5, the source and the block between it and the pump, marking the
        // input side.
        scene.overlay().showOutlineWithText(util.select().fromTo(4, 1, 2, 5, 1, 2), 70)
                .colored(PonderPalette.INPUT)
                .text("Kinetic sources on the input side of the pump can be amplified")
                .attachKeyFrame()
                .pointAt(util.vector().topOf(sourcePos))
                .placeNearTarget();
        scene.idle(80);
        // This outline covers x=0..2: the gauge, the load and the block between them and the pump.
        scene.overlay().showOutlineWithText(util.select().fromTo(0, 1, 2, 2, 1, 2), 70)
                .colored(PonderPalette.OUTPUT)
                .text("Machines on the other side only consume stress — they are never multiplied")
                .attachKeyFrame()
                .pointAt(util.vector().topOf(loadPos))
                .placeNearTarget();
        scene.idle(80);

        // The click hint shows first and the lever toggles 7 ticks later; powering the pump and
        // restarting the row then happen in that same tick.
        scene.overlay().showControls(util.vector().topOf(leverPos), Pointing.DOWN, 40).rightClick();
        scene.idle(7);
        scene.world().toggleRedstonePower(redstone);
        scene.effects().indicateRedstone(leverPos);
        setBrassPowered(scene, pumpPos, true);
        setKineticLine(scene, util, line, largeCogPos, 32);

        // The lower reading is set directly here, replacing the 1.125 written earlier.
        scene.world().modifyBlockEntityNBT(util.select().position(gaugePos), StressGaugeBlockEntity.class,
                nbt -> nbt.putFloat("Value", 0.45f));
        scene.effects().indicateSuccess(gaugePos);
        scene.idle(15);

        scene.overlay().showText(90)
                .colored(PonderPalette.GREEN)
                .text("Powered by Redstone, source capacity doubles — the Overstress clears and the gauge drops")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(gaugePos));
        scene.idle(100);

        // The goggle hint targets the north face of the pump.
        Vec3 goggleAt = util.vector().blockSurface(pumpPos, Direction.NORTH);
        scene.overlay().showControls(goggleAt, Pointing.RIGHT, 80)
                .withItem(AllItems.GOGGLES.asStack());
        scene.idle(7);
        scene.overlay().showText(80)
                .text("Engineers' Goggles on the pump show whether amplification is active")
                .attachKeyFrame()
                .colored(PonderPalette.MEDIUM)
                .placeNearTarget()
                .pointAt(goggleAt);
        scene.idle(90);
        scene.markAsFinished();
    }

    /**
     * Scripts the relay behaviour: the gauge is shown first standing still, the rest of the row
     * drops in, then the whole row turns at 32 and the lever is switched on and back off.
     */
    public static void brassRelay(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("stress_pump_relay", "Relaying and Amplifying Stress with Stress Pumps");
        scene.configureBasePlate(0, 0, 5);
        scene.world()
                .showSection(util.select().layer(0), Direction.UP);

        BlockPos leverPos = util.grid().at(3, 1, 0);
        BlockPos pumpPos = util.grid().at(3, 1, 2);
        BlockPos gaugePos = util.grid().at(0, 1, 2);
        BlockPos largeCogPos = util.grid().at(5, 0, 1);
        Selection gauge = util.select().position(gaugePos);
        Selection kineticLine = util.select().fromTo(0, 1, 2, 5, 1, 2);
        Selection redstone = util.select().fromTo(leverPos, leverPos.south());

        scene.world().showSection(redstone, Direction.UP);
        scene.world().showSection(gauge, Direction.UP);
        // Only the gauge is passed as the line here, but the helper also sets the large cog to 0,
        // so both start still.
        setKineticLine(scene, util, gauge, largeCogPos, 0);
        scene.idle(5);
        scene.world().showSection(util.select().position(5, 1, 2), Direction.DOWN);
        scene.idle(10);
        // Drops x=4 down to x=1 in turn, 5 ticks apart, for 20 ticks in all; x=5 was shown just
        // before and x=0 is the gauge.
        for (int x = 4; x >= 1; x--) {
            scene.idle(5);
            scene.world().showSection(util.select().position(x,1,2), Direction.DOWN);
        }
        // The gauge shown at speed 0 earlier is part of this selection, so it starts turning with
        // everything else.
        setKineticLine(scene, util, kineticLine, largeCogPos, 32);
        scene.effects().indicateSuccess(gaugePos);
        scene.idle(10);

        scene.overlay().showText(70)
                .text("Stress Pumps relay Rotational Force in a straight line, just like Encased Shafts")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(80);

        scene.overlay().showOutlineWithText(util.select().position(pumpPos), 60)
                .colored(PonderPalette.GREEN)
                .text("Unlike ordinary shafts, they can amplify the Stress Capacity of connected sources")
                .attachKeyFrame()
                .pointAt(util.vector().topOf(pumpPos))
                .placeNearTarget();
        scene.idle(70);

        scene.overlay().showText(70)
                .text("Amplification only affects kinetic sources on one axial side of the pump")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(80);
        // minmax merges the two one-block boxes into one box spanning x=4..5, the input side.
        AABB boostBB = new AABB(util.grid().at(4, 1, 2)).minmax(new AABB(util.grid().at(5, 1, 2)));
        // A fresh Object is used as the outline's key so this outline is tracked on its own.
        scene.overlay().chaseBoundingBoxOutline(PonderPalette.INPUT, new Object(), boostBB, 80);
        scene.overlay().showText(70)
                .colored(PonderPalette.INPUT)
                .text("The boosted side is wherever the input collar faces — place it toward your sources (N/S/E/W)")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().centerOf(5, 1, 2));
        scene.idle(90);

        scene.overlay().showControls(util.vector().topOf(leverPos), Pointing.DOWN, 40).rightClick();
        scene.idle(7);
        // Powering only toggles the redstone and the pump's block state; speeds stay at 32 and no
        // gauge reading is changed in this scene.
        scene.world().toggleRedstonePower(redstone);
        scene.effects().indicateRedstone(leverPos);
        setBrassPowered(scene, pumpPos, true);
        scene.idle(10);

        scene.overlay().showText(80)
                .colored(PonderPalette.RED)
                .text("When powered by Redstone, sources on the input side contribute ×2 Stress Capacity")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(20);
        scene.effects().indicateSuccess(pumpPos);
        scene.idle(70);

        // Toggling the same selection a second time returns the lever to off, and the pump state
        // is set back to unpowered to match.
        scene.world().toggleRedstonePower(redstone);
        scene.effects().indicateRedstone(leverPos);
        setBrassPowered(scene, pumpPos, false);
        scene.idle(10);
        scene.overlay().showText(70)
                .text("Without a Redstone signal the pump idles — rotation still passes, capacity is unchanged")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(80);
        scene.markAsFinished();
    }

    /**
     * Scripts the creative pump: the multiplier is set to 2 with the gauge at 0.4, then raised to
     * 10 with the gauge at 0.15, while the row turns at 32 throughout.
     */
    public static void creativeMultiplier(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("creative_stress_pump", "Configurable Stress Amplification");
        scene.configureBasePlate(0, 0, 5);
        scene.world()
                .showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);

        BlockPos pumpPos = util.grid().at(3, 1, 2);
        BlockPos gaugePos = util.grid().at(1, 1, 2);

        BlockPos largeCogPos = util.grid().at(5, 0, 1);

        Selection line = util.select().fromTo(0, 1, 2, 5, 1, 2);

        // Reveals all six blocks from x=5 down to x=0, 4 ticks apart, for 24 ticks before rotation
        // starts.
        for (int x = 5; x >= 0; x--) {
            scene.idle(4);
            scene.world().showSection(util.select().position(x,1,2), Direction.DOWN);
        }
        setKineticLine(scene, util, line, largeCogPos, 32);
        // The null check leaves the block entity unchanged when it has no multiplier, so the scene
        // goes on without it.
        scene.world().modifyBlockEntity(pumpPos, CreativeStressPumpBlockEntity.class, be -> {
            if (be.multiplier != null) be.multiplier.setValue(2);
        });
        // Setting the gauge in the same tick keeps its reading in step with the multiplier of 2.
        scene.world().modifyBlockEntityNBT(util.select().position(gaugePos), StressGaugeBlockEntity.class,
                nbt -> nbt.putFloat("Value", 0.4f));
        scene.idle(15);

        scene.overlay().showText(80)
                .text("Creative Stress Pumps always amplify capacity — no Redstone signal is required")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(90);

        scene.overlay().showOutlineWithText(util.select().position(pumpPos), 70)
                .colored(PonderPalette.MEDIUM)
                .text("Like the brass variant, only sources on the input collar are multiplied")
                .attachKeyFrame()
                .pointAt(util.vector().topOf(pumpPos))
                .placeNearTarget();
        scene.idle(80);

        // Offsets the north-face point by 0.25 in x and 0.15 in y so the filter-slot highlight and
        // scroll hint land on one value panel.
        Vec3 northPanel = util.vector().blockSurface(pumpPos, Direction.NORTH).add(0.25,0.15,0);
        scene.overlay().showFilterSlotInput(northPanel, Direction.NORTH, 100);
        scene.overlay().showControls(northPanel, Pointing.DOWN, 80).scroll();
        scene.idle(20);

        scene.overlay().showText(90)
                .text("Scroll Value panels sit on the four sides of the facing (input) end and follow placement direction")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(northPanel);
        scene.idle(30);

        // The jump to 10 happens 30 ticks into the panel text, while the scroll hint is still
        // visible.
        scene.world().modifyBlockEntity(pumpPos, CreativeStressPumpBlockEntity.class, be -> {
            if (be.multiplier != null)
                be.multiplier.setValue(10);
        });

        scene.world().modifyBlockEntityNBT(util.select().position(gaugePos), StressGaugeBlockEntity.class,
                nbt -> nbt.putFloat("Value", 0.15f));
        scene.effects().indicateSuccess(gaugePos);
        scene.idle(70);

        scene.overlay().showText(80)
                .text("Higher multipliers grant enormous Stress Capacity for creative-scale contraptions")
                .attachKeyFrame()
                .colored(PonderPalette.GREEN)
                .placeNearTarget()
                .pointAt(util.vector().topOf(gaugePos));
        scene.idle(90);

        // This goggle hint uses the south face, unlike the north face in the brass capacity scene.
        Vec3 goggleAt = util.vector().blockSurface(pumpPos, Direction.SOUTH);
        scene.overlay().showControls(goggleAt, Pointing.RIGHT, 70)
                .withItem(AllItems.GOGGLES.asStack());
        scene.idle(7);
        scene.overlay().showText(80)
                .text("Goggles display the configured multiplier and the resulting network capacity")
                .attachKeyFrame()
                .colored(PonderPalette.MEDIUM)
                .placeNearTarget()
                .pointAt(goggleAt);
        scene.idle(90);
        scene.markAsFinished();
    }

    /**
     * Sets the given selection to speed and the large cog to -speed/2, so 32 gives -16; callers
     * pass 0 to stop both.
     */
    private static void setKineticLine(CreateSceneBuilder scene, SceneBuildingUtil util, Selection line,
            BlockPos largeCogPos, float speed) {
        // The selection is set before the cog, and both are set in the same tick.
        scene.world().setKineticSpeed(line, speed);
        // The large cog below the source turns the opposite way at half speed
        scene.world()
                .setKineticSpeed(util.select().position(largeCogPos), speed == 0 ? 0 : -speed / 2);
    }

    /**
     * Replaces the block state at pos with POWERED set to the given value; a state without that
     * property is returned as is, so a block other than a stress pump there is left untouched.
     */
    private static void setBrassPowered(CreateSceneBuilder scene, BlockPos pos, boolean powered) {
        scene.world().modifyBlock(pos,
                s -> s.hasProperty(StressPumpBlock.POWERED)
                        ? s.setValue(StressPumpBlock.POWERED, powered) : s,
                false);
    }
}
