/*
 * Starts the game, registers every ponder scene, and checks how the scenes attach to the mod's
 * blocks: which schematics each of three blocks gets, in order, which tags the first pump scene
 * carries and which blocks each tag lists. A second test plays the stress pump's scenes and checks
 * that the relay scene ran to its end with its title and texts recorded in order. PUMP, STRESS and
 * CREATIVE are the ids of the creative mechanical pump, the stress pump and the creative stress
 * pump. The game start and registerAll run once, before both tests.
 */
package com.xr6662.additional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import java.util.List;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.RecordedScene;
import net.createmod.ponder.foundation.StoryBoardEntry;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PonderTest {
    private static final ResourceLocation PUMP = Createadditional.asResource("creative_mechanical_pump");
    private static final ResourceLocation STRESS = Createadditional.asResource("stress_pump");
    private static final ResourceLocation CREATIVE = Createadditional.asResource("creative_stress_pump");

    @BeforeAll
    static void load() throws Exception {
        TestGame.start(null);
        PonderIndex.registerAll();
    }

    private static List<String> schematics(ResourceLocation component) {
        // The storyboards' order is kept, so the comparisons below also check the order they were
        // registered in.
        return PonderIndex.getStoryBoards(component).stream().map(e -> e.schematic().toString()).toList();
    }

    @Test
    void pluginRegistersTheStoryboardsOnTheirBlocksWithTheirTags() {
        // The creative pump reuses the mechanical pump schematics from the create namespace, while
        // both stress pumps use schematics in this mod's namespace.
        assertEquals(List.of("create:mechanical_pump/flow", "create:mechanical_pump/speed"), schematics(PUMP));
        assertEquals(List.of("create_additional:stress_pump/capacity", "create_additional:stress_pump/relay"), schematics(STRESS));
        assertEquals(List.of("create_additional:creative_stress_pump/multiplier"), schematics(CREATIVE));
        StoryBoardEntry flow = PonderIndex.getStoryBoards(PUMP).get(0);
        assertEquals(List.of(AllCreatePonderTags.FLUIDS, AllCreatePonderTags.KINETIC_APPLIANCES, AllCreatePonderTags.CREATIVE), flow.tags());
        // The tagged ids are copied into a list so both order and contents compare with equals.
        assertEquals(List.of(PUMP, CREATIVE), List.copyOf(PonderIndex.getTagged(AllCreatePonderTags.CREATIVE)));
        assertEquals(List.of(STRESS, CREATIVE), List.copyOf(PonderIndex.getTagged(AllCreatePonderTags.KINETIC_RELAYS)));
        assertEquals(List.of(PUMP), List.copyOf(PonderIndex.getTagged(AllCreatePonderTags.KINETIC_SOURCES)));
    }

    @Test
    void aSceneRunsToItsEndAndRecordsItsTextsInOrder() {
        // show plays each of the block's scenes in turn; the second one is the relay scene.
        RecordedScene relay = PonderIndex.show(STRESS).get(1);
        assertEquals("Relaying and Amplifying Stress with Stress Pumps", relay.title());
        assertEquals(6, relay.texts().size());
        assertEquals("Stress Pumps relay Rotational Force in a straight line, just like Encased Shafts", relay.texts().get(0));
        assertTrue(relay.texts().get(5).startsWith("Without a Redstone signal"));
        assertTrue(relay.finished());
        // The last recorded step is the word finished, which shows the scene ran through all its
        // steps.
        assertEquals("finished", relay.steps().get(relay.steps().size() - 1));
        assertTrue(TestGame.run("ponder creative_mechanical_pump").contains("scene creative_mechanical_pump_speed"));
        // The ponder command prints the scenes' steps, then the block's tags last, so the stress
        // pump's output ends with finished and its two tags.
        assertTrue(TestGame.run("ponder stress_pump").endsWith("finished\ntags: create:kinetic_relays, create:redstone"));
    }
}
