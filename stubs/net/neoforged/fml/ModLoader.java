// Stand-in for FML's mod loading: reads neoforge.mods.toml, applies the mod's mixins, constructs it and runs its lifecycle.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import com.simibubi.create.AllBlocks;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.MixinLoaderService;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final List<String> MARKERS = List.of("Lnet/neoforged/fml/common/Mod;", "Lnet/neoforged/fml/common/EventBusSubscriber;");

    /** Loads the mod on the class path as NeoForge does, for the given game directory and dist. */
    public static ModContainer load(Path gameDir, Dist dist) throws Exception {
        FMLPaths.gameDir = gameDir;
        FMLEnvironment.dist = dist;
        URL toml = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
        Config mods = new TomlParser().parse(toml);
        String modId = ((List<Config>) mods.get("mods")).get(0).get("modId");
        List<Config> mixins = mods.getOrElse("mixins", List.of());
        MixinLoaderService.apply(mixins.stream().map(m -> m.<String>get("config")).toList());

        Language.load("create");
        Language.load(modId);
        AllBlocks.register();

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        List<Class<?>> annotated = scan(toml);
        annotated.sort((a, b) -> Boolean.compare(a.isAnnotationPresent(Mod.class) && a.getAnnotation(Mod.class).dist().length == 1,
                b.isAnnotationPresent(Mod.class) && b.getAnnotation(Mod.class).dist().length == 1));
        for (Class<?> type : annotated) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist))
                construct(type, modBus, container);
        }
        for (Class<?> type : annotated) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist))
                NeoForge.EVENT_BUS.register(type);
        }
        // Every registered config is read from the config folder here, whatever its type and the
        // dist; NeoForge loads server configs only when a server starts, from the world's
        // serverconfig folder.
        container.configs.forEach(ModLoader::loadConfig);
        // Only RegisterEvent and, on the client, FMLClientSetupEvent reach the mod bus; NeoForge
        // also posts FMLCommonSetupEvent and other lifecycle events.
        for (var registry : BuiltInRegistries.REGISTRIES.keySet())
            modBus.post(new RegisterEvent(registry));
        if (dist == Dist.CLIENT)
            modBus.post(new FMLClientSetupEvent());
        return container;
    }

    private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(p -> p == IEventBus.class ? modBus : p == ModContainer.class ? container : FMLEnvironment.dist)
                .toArray();
        constructor.newInstance(args);
    }

    /** The classes beside neoforge.mods.toml that carry @Mod or @EventBusSubscriber, read without loading the others. */
    private static List<Class<?>> scan(URL toml) throws Exception {
        URI uri = toml.toURI();
        Path root = uri.getScheme().equals("jar")
                ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                : Path.of(uri).getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                boolean[] marked = { false };
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        marked[0] |= MARKERS.contains(descriptor);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                if (marked[0]) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    found.add(Class.forName(name.substring(0, name.length() - 6)));
                }
            }
        }
        return found;
    }

    /** Fills a config from its file in the config folder, or writes the file with the defaults when it is missing. */
    private static void loadConfig(ModConfig config) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(config.fileName());
        if (Files.isRegularFile(file)) {
            CommentedConfig values = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
            for (ModConfigSpec.BooleanValue value : config.spec().values)
                value.set(values.get(value.path) instanceof Boolean b ? b : value.defaultValue);
            return;
        }
        CommentedConfig defaults = TomlFormat.newConfig();
        for (ModConfigSpec.BooleanValue value : config.spec().values) {
            value.set(value.defaultValue);
            defaults.set(List.of(value.path), value.defaultValue);
            defaults.setComment(List.of(value.path), value.comment);
        }
        try {
            Files.createDirectories(file.getParent());
            new TomlWriter().write(defaults, file, WritingMode.REPLACE);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
