// Stand-in for the game: loads the mod as NeoForge does, then runs one world driven by typed commands, one a line.
package net.minecraft.client.main;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.TorquePropagator;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.RecordedScene;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs the loaded mod as a console game instead of starting the client window. start loads the mod
 * through the loader as the client. main then passes each non-blank line read from standard input
 * to run as a command. run works on one server level, which the shared Minecraft instance also
 * holds, and returns either an answer or an error text.
 */
public class Main {
    private static final String HELP = "commands: place <block> <x> <y> <z> [face|axis], break <x> <y> <z>, wrench <x> <y> <z> <face>,"
            + " look <x> <y> <z> <face>, value <row> <column> [box], tick [n], info <x> <y> <z>, goggles <x> <y> <z>, tab, ponder <block>";

    private final ServerLevel level = new ServerLevel();
    private final Minecraft mc = Minecraft.getInstance();

    public Main() {
        mc.level = level;
        mc.player = new Player();
    }

    /** Loads the mod from the class path into the given game directory, as the client. */
    public static Main start(Path gameDir) throws Exception {
        ModLoader.load(gameDir, Dist.CLIENT);
        return new Main();
    }

    /**
     * Reads only a --gameDir pair given as the sole two arguments and otherwise uses the working
     * directory, while the game's launcher parses many options and opens a window.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : ".");
        Main game = start(gameDir);
        System.out.println("Create: Additional loaded. Type 'help' for the commands.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank())
                System.out.println(game.run(line));
    }

    /** Runs one typed command and returns what comes back. */
    public String run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            return switch (a[0]) {
                case "place" -> place(a);
                case "break" -> {
                    level.removeBlock(pos(a, 1), false);
                    yield "removed";
                }
                case "wrench" -> wrench(pos(a, 1), face(a[4]));
                case "look" -> look(pos(a, 1), face(a[4]));
                case "value" -> value(Integer.parseInt(a[1]), Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "info" -> info(pos(a, 1));
                case "goggles" -> goggles(pos(a, 1));
                case "tab" -> tab();
                case "ponder" -> ponder(id(a[1]));
                case "help" -> HELP;
                default -> "error: unknown command '" + a[0] + "' (try help)";
            };
        } catch (ArrayIndexOutOfBoundsException e) {
            return "error: missing arguments for '" + a[0] + "' (try help)";
        } catch (IllegalArgumentException | IllegalStateException e) {
            return "error: " + e.getMessage();
        }
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static Direction face(String name) {
        return switch (name) {
            case "x" -> Direction.EAST;
            case "y" -> Direction.UP;
            case "z" -> Direction.SOUTH;
            default -> Direction.valueOf(name.toUpperCase(Locale.ROOT));
        };
    }

    private static ResourceLocation id(String name) {
        for (String namespace : List.of("create_additional", "create", "minecraft")) {
            ResourceLocation id = name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath(namespace, name);
            if (BuiltInRegistries.BLOCK.get(id) != null)
                return id;
        }
        throw new IllegalArgumentException("no block '" + name + "'");
    }

    private String place(String[] a) {
        Block block = BuiltInRegistries.BLOCK.get(id(a[1]));
        BlockPos pos = pos(a, 2);
        Direction face = a.length > 5 ? face(a[5]) : Direction.UP;
        // the player sneaks when told a direction, so the block takes it over what its neighbours prefer
        mc.player.shiftKeyDown = a.length > 5;
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        // The block only picks its state from this context and no item is used, whereas the game
        // places blocks through the use of the held item.
        BlockState state = block.getStateForPlacement(new BlockPlaceContext(level, mc.player, hit, face.getOpposite()));
        mc.player.shiftKeyDown = false;
        if (state == null)
            return "error: cannot place " + a[1] + " there";
        level.setBlock(pos, state, Block.UPDATE_ALL);
        return "placed " + level.getBlockState(pos);
    }

    private String wrench(BlockPos pos, Direction face) {
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof IWrenchable wrenchable))
            return "error: " + state.getBlock() + " does not react to the wrench";
        mc.player.mainHand = AllItems.WRENCH.asStack();
        try {
            return "wrench: " + wrenchable.onWrenched(state, new UseOnContext(level, mc.player,
                    new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false))) + " -> " + level.getBlockState(pos);
        } finally {
            mc.player.mainHand = ItemStack.EMPTY;
        }
    }

    private String look(BlockPos pos, Direction face) {
        // The game refreshes hitResult from the camera every frame; here it is set once by hand,
        // and one client tick is posted so tick handlers see the new target.
        mc.hitResult = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        List<ScrollValueBehaviour> boxes = boxes();
        if (boxes.isEmpty())
            return "looking at " + face.getSerializedName() + " of " + level.getBlockState(pos) + "; no value box there";
        StringBuilder out = new StringBuilder("looking at " + face.getSerializedName() + " of " + level.getBlockState(pos) + "; value boxes:");
        for (int i = 0; i < boxes.size(); i++) {
            ScrollValueBehaviour box = boxes.get(i);
            ValueSettingsBoard board = box.createBoard(mc.player, (BlockHitResult) mc.hitResult);
            out.append(String.format("%n  %d: %s = %s (rows %s, columns 0..%d)", i + 1, box.getLabel().getString(), box.formatValue(),
                    board.rows().stream().map(Component::getString).collect(Collectors.joining(", ")), board.maxValue()));
        }
        return out.toString();
    }

    /** The value boxes of the looked-at block that show on the looked-at face. */
    private List<ScrollValueBehaviour> boxes() {
        List<ScrollValueBehaviour> boxes = new ArrayList<>();
        if (!(mc.hitResult instanceof BlockHitResult hit) || !(level.getBlockEntity(hit.getBlockPos()) instanceof SmartBlockEntity be))
            return boxes;
        for (var behaviour : be.getAllBehaviours()) {
            if (!(behaviour instanceof ScrollValueBehaviour box) || !box.isActive())
                continue;
            ValueBoxTransform slot = box.getSlotPositioning();
            boolean onFace = !(slot instanceof ValueBoxTransform.Sided sided) || sided.getSide() == hit.getDirection();
            if (onFace && slot.shouldRender(level, hit.getBlockPos(), be.getBlockState()))
                boxes.add(box);
        }
        return boxes;
    }

    private String value(int row, int column, int index) {
        List<ScrollValueBehaviour> boxes = boxes();
        if (index < 1 || index > boxes.size())
            return "error: no value box " + index + " under the cursor (look at a face first)";
        ScrollValueBehaviour box = boxes.get(index - 1);
        ValueSettingsBoard board = box.createBoard(mc.player, (BlockHitResult) mc.hitResult);
        if (row < 0 || row >= board.rows().size() || column < 0 || column > board.maxValue())
            return "error: the board has rows 0.." + (board.rows().size() - 1) + " and columns 0.." + board.maxValue();
        box.setValueSettings(mc.player, new ValueSettingsBehaviour.ValueSettings(row, column), false);
        return box.getLabel().getString() + " = " + box.formatValue();
    }

    private String tick(int ticks) {
        // Each step runs the level, the server tick event, every kinetic network update and the
        // client tick event in turn on this thread, while the game ticks server and client in
        // separate loops.
        for (int i = 0; i < ticks; i++) {
            level.tick();
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
            TorquePropagator.networksOf(level).values().forEach(KineticNetwork::updateNetwork);
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        return "ran " + ticks + " tick" + (ticks == 1 ? "" : "s");
    }

    private String info(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        StringBuilder out = new StringBuilder(state.toString());
        if (state.getLightEmission() > 0)
            out.append(" light=").append(state.getLightEmission());
        if (level.getBlockEntity(pos) instanceof KineticBlockEntity be) {
            out.append(" speed=").append(number(be.getSpeed()));
            if (be.hasNetwork())
                out.append(" capacity=").append(number(be.getCapacity())).append(" stress=").append(number(be.getStress()));
            if (be.isOverStressed())
                out.append(" overstressed");
            if (be instanceof PumpBlockEntity pump)
                out.append(pump.getPumpedDirection() == null ? " pumping=none"
                        : " pumping=" + pump.getPumpedDirection().getSerializedName() + " pressure=" + number(pump.getPressure()));
        }
        return out.toString();
    }

    private static String number(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private String goggles(BlockPos pos) {
        List<Component> tooltip = new ArrayList<>();
        // The tooltip is built directly here, whereas the game builds it from its goggle overlay
        // while the block is looked at.
        if (!(level.getBlockEntity(pos) instanceof KineticBlockEntity be) || !be.addToGoggleTooltip(tooltip, false))
            return "goggles show nothing here";
        return tooltip.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    private String tab() {
        StringBuilder out = new StringBuilder();
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            out.append(id).append(" \"").append(tab.getDisplayName().getString()).append("\"");
            for (ItemStack stack : tab.getDisplayItems())
                out.append("\n  ").append(BuiltInRegistries.ITEM.getKey(stack.getItem())).append(" \"")
                        .append(Component.translatable(stack.getItem().getDescriptionId()).getString()).append("\"");
        }
        return out.toString();
    }

    private String ponder(ResourceLocation id) {
        List<RecordedScene> scenes = PonderIndex.show(id);
        if (scenes.isEmpty())
            return "no ponder scenes for " + id;
        StringBuilder out = new StringBuilder();
        for (RecordedScene scene : scenes) {
            out.append("scene ").append(scene.id()).append(": ").append(scene.title());
            scene.steps().forEach(step -> out.append("\n  ").append(step));
            out.append('\n');
        }
        return out.append("tags: ").append(PonderIndex.getTags(id).stream().map(ResourceLocation::toString)
                .collect(Collectors.joining(", "))).toString();
    }
}
