// Stand-in for Ponder's PonderIndex: keeps plugins, their scenes and tags, and plays scenes as records.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final Map<ResourceLocation, List<StoryBoardEntry>> SCENES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Set<ResourceLocation>> TAGS = new LinkedHashMap<>();
    private static int registered;

    public static synchronized void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /** Runs registerScenes, then registerTags, of each plugin not registered yet. */
    public static synchronized void registerAll() {
        List<PonderPlugin> fresh = List.copyOf(PLUGINS.subList(registered, PLUGINS.size()));
        registered = PLUGINS.size();
        fresh.forEach(p -> p.registerScenes(new Scenes<>(p.getModId(), Function.identity())));
        fresh.forEach(p -> p.registerTags(new Tags<>(Function.identity())));
    }

    public static synchronized List<StoryBoardEntry> getStoryBoards(ResourceLocation component) {
        return List.copyOf(SCENES.getOrDefault(component, List.of()));
    }

    public static synchronized Set<ResourceLocation> getTagged(ResourceLocation tag) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(TAGS.getOrDefault(tag, Set.of())));
    }

    /** The tags that list the component, in the order they were registered. */
    public static synchronized List<ResourceLocation> getTags(ResourceLocation component) {
        return TAGS.keySet().stream().filter(tag -> TAGS.get(tag).contains(component)).toList();
    }

    /**
     * Plays each storyboard of the component into a SceneBuilder that only records steps as text,
     * after first registering any plugins added since the last call; Ponder instead loads the
     * schematic into a scene level and shows it.
     */
    public static List<RecordedScene> show(ResourceLocation component) {
        registerAll();
        List<RecordedScene> scenes = new ArrayList<>();
        for (StoryBoardEntry entry : getStoryBoards(component)) {
            SceneBuilder scene = new SceneBuilder();
            entry.board().program(scene, new SceneBuildingUtil());
            scenes.add(scene.recorded());
        }
        return scenes;
    }

    private record Scenes<T>(String modId, Function<T, ResourceLocation> key) implements PonderSceneRegistrationHelper<T> {
        @Override
        public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction) {
            return new Scenes<>(modId, keyFunction.andThen(key));
        }

        @Override
        public MultiSceneBuilder forComponents(T... components) {
            List<ResourceLocation> ids = Arrays.stream(components).map(key).toList();
            return new MultiSceneBuilder() {
                @Override
                public MultiSceneBuilder addStoryBoard(ResourceLocation schematic, PonderStoryBoard board,
                        ResourceLocation... tags) {
                    for (ResourceLocation id : ids)
                        SCENES.computeIfAbsent(id, k -> new ArrayList<>())
                                .add(new StoryBoardEntry(id, schematic, board, List.of(tags)));
                    return this;
                }

                @Override
                public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard board,
                        ResourceLocation... tags) {
                    return addStoryBoard(ResourceLocation.fromNamespaceAndPath(modId, schematicPath), board, tags);
                }
            };
        }
    }

    private record Tags<T>(Function<T, ResourceLocation> key) implements PonderTagRegistrationHelper<T> {
        @Override
        public <S> PonderTagRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction) {
            return new Tags<>(keyFunction.andThen(key));
        }

        @Override
        public TagBuilder<T> addToTag(ResourceLocation tag) {
            return new TagBuilder<>() {
                @Override
                public TagBuilder<T> add(T component) {
                    TAGS.computeIfAbsent(tag, k -> new LinkedHashSet<>()).add(key.apply(component));
                    return this;
                }
            };
        }
    }
}
