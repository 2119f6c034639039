// Stand-in for Create's CreateRegistrate.
package com.simibubi.create.foundation.data;

import com.simibubi.create.foundation.item.TooltipModifier;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.entry.ItemEntry;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public class CreateRegistrate {
    private final String modid;
    private final List<BlockBuilder<?, ?>> blocks = new ArrayList<>();
    private final List<ItemBuilder<?, ?>> items = new ArrayList<>();
    private final List<BlockEntityBuilder<?>> blockEntities = new ArrayList<>();

    private CreateRegistrate(String modid) {
        this.modid = modid;
    }

    public static CreateRegistrate create(String modid) {
        return new CreateRegistrate(modid);
    }

    /**
     * Ignores the tab, while in Registrate entries made afterwards are put in it.
     */
    public CreateRegistrate defaultCreativeTab(ResourceKey<CreativeModeTab> tab) {
        return this;
    }

    /**
     * Ignores the factory, so items get no tooltip modifiers, unlike Create's registrate.
     */
    public CreateRegistrate setTooltipModifierFactory(Function<Item, TooltipModifier> factory) {
        return this;
    }

    public void registerEventListeners(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (event.getRegistryKey().equals(Registries.BLOCK))
            blocks.forEach(BlockBuilder::create);
        else if (event.getRegistryKey().equals(Registries.ITEM))
            items.forEach(ItemBuilder::create);
        else if (event.getRegistryKey().equals(Registries.BLOCK_ENTITY_TYPE))
            blockEntities.forEach(BlockEntityBuilder::create);
    }

    private ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public <T extends Block> BlockBuilder<T, CreateRegistrate> block(String name, Function<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(this, name, factory);
    }

    public <T extends Item> ItemBuilder<T, CreateRegistrate> item(String name, Function<Item.Properties, T> factory) {
        return new ItemBuilder<>(this, name, factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T> blockEntity(String name, BlockEntityType.BlockEntitySupplier<T> factory) {
        return new BlockEntityBuilder<>(name, factory);
    }

    /**
     * Returns a no-op, while Create's version wraps the block's baked model on the client.
     */
    public static <T extends Block> Consumer<T> blockModel(Supplier<Function<BakedModel, ? extends BakedModel>> model) {
        return block -> {};
    }

    public class BlockBuilder<T extends Block, P> {
        private final P parent;
        private final String name;
        private final Function<BlockBehaviour.Properties, T> factory;
        private Supplier<? extends Block> initial = () -> null;
        private UnaryOperator<BlockBehaviour.Properties> properties = p -> p;
        private final List<Consumer<? super T>> onRegister = new ArrayList<>();
        private final BlockEntry<T> entry;

        @SuppressWarnings("unchecked")
        BlockBuilder(CreateRegistrate registrate, String name, Function<BlockBehaviour.Properties, T> factory) {
            this.parent = (P) registrate;
            this.name = name;
            this.factory = factory;
            this.entry = new BlockEntry<>(id(name));
        }

        public BlockBuilder<T, P> initialProperties(Supplier<? extends Block> block) {
            initial = block;
            return this;
        }

        public BlockBuilder<T, P> properties(UnaryOperator<BlockBehaviour.Properties> func) {
            UnaryOperator<BlockBehaviour.Properties> previous = properties;
            properties = p -> func.apply(previous.apply(p));
            return this;
        }

        public <R> R transform(Function<BlockBuilder<T, P>, R> func) {
            return func.apply(this);
        }

        /**
         * Drops the generator, so this stub produces no blockstate data.
         */
        public BlockBuilder<T, P> blockstate(BiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> generator) {
            return this;
        }

        public BlockBuilder<T, P> onRegister(Consumer<? super T> callback) {
            onRegister.add(callback);
            return this;
        }

        public ItemBuilder<BlockItem, BlockBuilder<T, P>> item() {
            return new ItemBuilder<>(this, name, p -> new BlockItem(entry.get(), p));
        }

        public BlockEntry<T> register() {
            blocks.add(this);
            return entry;
        }

        private void create() {
            Block template = initial.get();
            T block = factory.apply(properties.apply(template == null ? BlockBehaviour.Properties.of() : BlockBehaviour.Properties.ofFullCopy(template)));
            BuiltInRegistries.BLOCK.register(entry.getId(), block);
            entry.bind(block);
            onRegister.forEach(callback -> callback.accept(block));
        }
    }

    public class ItemBuilder<I extends Item, P> {
        private final P parent;
        private final ItemEntry<I> entry;
        private final Function<Item.Properties, I> factory;
        private UnaryOperator<Item.Properties> properties = p -> p;

        ItemBuilder(P parent, String name, Function<Item.Properties, I> factory) {
            this.parent = parent;
            this.entry = new ItemEntry<>(id(name));
            this.factory = factory;
            // Queued on construction, so the item is created even if register or build is never
            // called, unlike Registrate.
            items.add(this);
        }

        public ItemBuilder<I, P> properties(UnaryOperator<Item.Properties> func) {
            UnaryOperator<Item.Properties> previous = properties;
            properties = p -> func.apply(previous.apply(p));
            return this;
        }

        /**
         * Drops the generator, so this stub produces no item model data.
         */
        public ItemBuilder<I, P> model(BiConsumer<DataGenContext<Item, I>, RegistrateItemModelProvider> generator) {
            return this;
        }

        public <R> R transform(Function<ItemBuilder<I, P>, R> func) {
            return func.apply(this);
        }

        public P build() {
            return parent;
        }

        public ItemEntry<I> register() {
            return entry;
        }

        private void create() {
            I item = factory.apply(properties.apply(new Item.Properties()));
            BuiltInRegistries.ITEM.register(entry.getId(), item);
            entry.bind(item);
        }
    }

    public class BlockEntityBuilder<T extends BlockEntity> {
        private final BlockEntityType.BlockEntitySupplier<T> factory;
        private final List<Supplier<? extends Block>> validBlocks = new ArrayList<>();
        private final BlockEntityEntry<T> entry;

        BlockEntityBuilder(String name, BlockEntityType.BlockEntitySupplier<T> factory) {
            this.factory = factory;
            this.entry = new BlockEntityEntry<>(id(name));
        }

        /**
         * Visual and renderer factories are dropped in this stub, so nothing is drawn through
         * them.
         */
        public BlockEntityBuilder<T> visual(Supplier<SimpleBlockEntityVisualizer.Factory<T>> visual) {
            return this;
        }

        public BlockEntityBuilder<T> visual(Supplier<SimpleBlockEntityVisualizer.Factory<T>> visual, boolean renderNormally) {
            return this;
        }

        @SafeVarargs
        public final BlockEntityBuilder<T> validBlocks(Supplier<? extends Block>... blocks) {
            validBlocks.addAll(List.of(blocks));
            return this;
        }

        public BlockEntityBuilder<T> renderer(Supplier<Function<BlockEntityRendererProvider.Context, BlockEntityRenderer<? super T>>> renderer) {
            return this;
        }

        public BlockEntityEntry<T> register() {
            blockEntities.add(this);
            return entry;
        }

        private void create() {
            Set<Block> blocks = new HashSet<>();
            validBlocks.forEach(b -> blocks.add(b.get()));
            BlockEntityType<T> type = new BlockEntityType<>(factory, blocks);
            BuiltInRegistries.BLOCK_ENTITY_TYPE.register(entry.getId(), type);
            entry.bind(type);
        }
    }
}
