// Stand-in for Forge 47: the loader's part for a client, run once per JVM on the mods found beside a META-INF/mods.toml.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Unlike Forge, which gives each mod its own event bus and loading context, all mods found here
 * share the one modBus, and every event is posted from this constructor on the calling thread.
 */
public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static ModLoader client;

    public final IEventBus modBus = new EventBus();
    public final List<String> modIds = new ArrayList<>();
    public final List<Object> mods = new ArrayList<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<CreativeModeTab, List<ItemStack>> tabContents = new LinkedHashMap<>();

    public static synchronized ModLoader client() {
        if (client == null) client = new ModLoader();
        return client;
    }

    private ModLoader() {
        try {
            new FMLJavaModLoadingContext(modBus);
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                load(toml);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        Items.f_42526_.m_5456_();
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        // Only the boat model layers are put in ahead of the mods, while the vanilla game
        // registers its full set of layer definitions.
        Arrays.stream(Boat.Type.values()).forEach(type -> layers.put(ModelLayers.m_171289_(type), BoatModel::m_246613_));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        for (ResourceLocation id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id);
            modBus.post(new BuildCreativeModeTabContentsEvent(tab));
            tabContents.put(tab, tab.buildContents());
        }
    }

    /** Constructs the @Mod class bearing the id of the mods.toml and registers the client's @EventBusSubscriber classes. */
    private void load(URL toml) throws IOException, URISyntaxException, ReflectiveOperationException {
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        for (String section : text.split("\\[\\[")) {
            Matcher matcher = MOD_ID.matcher(section);
            // A split on double brackets stands in for a TOML parser, so a header written with
            // inner spaces, such as [[ mods ]], is skipped, where a TOML parser would read it.
            if (!section.startsWith("mods]]") || !matcher.find()) continue;
            String modId = matcher.group(1);
            modIds.add(modId);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) mods.add(type.getConstructor().newInstance());
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
    }

    public EntityRendererProvider.Context context() { return new EntityRendererProvider.Context(layers); }
}
