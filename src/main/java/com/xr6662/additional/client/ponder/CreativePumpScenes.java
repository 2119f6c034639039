/*
 * Builds two Ponder tutorial scenes for the creative mechanical pump on a 5x5 base plate. In the
 * flow scene the pump sits between a source tank and an output tank joined by pipes. The speed
 * scene shows how the pump's scroll value changes its rotation speed and direction. Each scene
 * reveals its sections in order, then pairs overlays with world changes, and each idle call sets
 * how many ticks pass before the next step. Speed changes in the second scene go through
 * setPumpSpeed, which keeps the block entity's scroll value, the shown kinetic speed and the pipe
 * flow in step.
 */
package com.xr6662.additional.client.ponder;

import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.xr6662.additional.content.pump.CreativeMechanicalPumpBlockEntity;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class CreativePumpScenes {
    public static void flow(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("creative_mechanical_pump_flow", "Moving Fluids with Creative Mechanical Pumps");
        // Layer 0 of this 5x5 plate at the origin is shown first, so every later section appears
        // resting on it.
        scene.configureBasePlate(0, 0, 5);
        scene.world()
                .showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);

        // The pump is placed at x=2 on row z=3. The tank columns sit at x=0 and x=4 on that row,
        // and the pipe blocks at x=1 and x=3.
        BlockPos pumpPos = util.grid().at(2, 1, 3);
        Selection pump = util.select().position(pumpPos);
        Selection sourceTank = util.select().fromTo(0, 1, 3, 0, 2, 3);
        Selection outputTank = util.select().fromTo(4, 1, 3, 4, 2, 3);

        scene.world().showSection(sourceTank, Direction.NORTH);
        scene.idle(5);
        scene.world().showSection(outputTank, Direction.NORTH);
        scene.idle(10);
        scene.world().showSection(util.select().position(1, 1, 3), Direction.WEST);
        scene.world().showSection(util.select().position(3, 1, 3), Direction.WEST);
        scene.idle(10);
        scene.world().showSection(pump, Direction.DOWN);
        scene.idle(15);

        scene.overlay().showText(70)
                .text("Creative Mechanical Pumps govern the flow of their attached pipe networks")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(80);

        scene.overlay().showOutlineWithText(pump, 70)
                .colored(PonderPalette.GREEN)
                .text("No motor is needed — the pump generates its own rotation")
                .attachKeyFrame()
                .pointAt(util.vector().topOf(pumpPos))
                .placeNearTarget();
        // The short idle lets the outline and text appear before the pump starts turning.
        scene.idle(20);
        scene.world().setKineticSpeed(pump, 16);
        // Setting the kinetic speed only spins the model, so the pipes next to pumpPos also have
        // to be told about the change before any flow is shown.
        scene.world().propagatePipeChange(pumpPos);
        scene.effects().rotationDirectionIndicator(pumpPos);
        scene.idle(60);

        scene.overlay().showText(70)
                .text("Fluid moves in the direction of the pump's rotation")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().centerOf(pumpPos));
        scene.idle(80);

        scene.overlay().showOutlineWithText(sourceTank, 70)
                .colored(PonderPalette.INPUT)
                .text("The pipes behind the pump pull fluid out of the source tank...")
                .attachKeyFrame()
                .pointAt(util.vector().topOf(util.grid().at(0, 2, 3)))
                .placeNearTarget();
        scene.idle(80);
        scene.overlay().showOutlineWithText(outputTank, 70)
                .colored(PonderPalette.OUTPUT)
                .text("...and the pipes in front push it into the output")
                .pointAt(util.vector().topOf(util.grid().at(4, 2, 3)))
                .placeNearTarget();
        scene.idle(80);
        scene.markAsFinished();
    }

    public static void speed(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("creative_mechanical_pump_speed", "Throughput of Creative Mechanical Pumps");
        scene.configureBasePlate(0, 0, 5);
        scene.world()
                .showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);

        BlockPos pumpPos = util.grid().at(2, 1, 3);
        Selection pump = util.select().position(pumpPos);

        scene.world().showSection(util.select().fromTo(0, 1, 3, 0, 2, 3), Direction.NORTH);
        scene.world().showSection(util.select().fromTo(4, 1, 3, 4, 2, 3), Direction.NORTH);
        scene.idle(10);
        // The pipes and the pump come in together. The speed is set at once, so the pump already
        // turns at 16 before the first text.
        scene.world().showSection(util.select().fromTo(1, 1, 3, 3, 1, 3), Direction.DOWN);
        setPumpSpeed(scene, pumpPos, pump, 16);
        scene.idle(15);

        // The scroll slot highlight and the scroll control hint both point at this spot on the
        // pump's north face.
        Vec3 panel = util.vector().blockSurface(pumpPos, Direction.NORTH);
        scene.overlay().showFilterSlotInput(panel, Direction.NORTH, 80);
        scene.overlay().showControls(panel, Pointing.DOWN, 60).scroll();
        scene.idle(10);
        scene.overlay().showText(80)
                .text("The pump's scroll value sets the speed it generates — and with it the flow rate")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(panel);
        scene.idle(40);
        setPumpSpeed(scene, pumpPos, pump, 64);
        scene.effects().rotationSpeedIndicator(pumpPos);
        scene.idle(50);

        scene.overlay().showText(70)
                .colored(PonderPalette.FAST)
                .text("Higher speeds move fluid faster, up to 256 RPM")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(20);
        // Jumps to the 256 named in the text that opened just before, with the speed indicator
        // showing the new value.
        setPumpSpeed(scene, pumpPos, pump, 256);
        scene.effects().rotationSpeedIndicator(pumpPos);
        scene.idle(60);

        scene.overlay().showControls(panel, Pointing.DOWN, 60).scroll();
        scene.idle(10);
        // A direction indicator is used here instead of a speed indicator, because the point of
        // this step is that the sign flips the rotation.
        setPumpSpeed(scene, pumpPos, pump, -64);
        scene.effects().rotationDirectionIndicator(pumpPos);
        scene.overlay().showText(80)
                .colored(PonderPalette.RED)
                .text("A negative value reverses the rotation, and the fluid flows the other way")
                .attachKeyFrame()
                .placeNearTarget()
                .pointAt(util.vector().topOf(pumpPos));
        scene.idle(90);
        scene.markAsFinished();
    }

    /**
     * The scroll value is written only when the block entity's generatedSpeed behaviour exists,
     * while the scene speed and pipe update run either way. The pipe update comes last, so it sees
     * the new speed.
     */
    private static void setPumpSpeed(CreateSceneBuilder scene, BlockPos pumpPos, Selection pump, int speed) {
        scene.world().modifyBlockEntity(pumpPos, CreativeMechanicalPumpBlockEntity.class, be -> {
            if (be.generatedSpeed != null) be.generatedSpeed.setValue(speed);
        });
        scene.world().setKineticSpeed(pump, speed);
        scene.world().propagatePipeChange(pumpPos);
    }
}
