/*
 * Builds a client ModLoader and prints what loading the mod left in it and in the registries. That
 * covers the mod ids, each ForgeRegistries entry in the bulletsboats namespace and each renderer's
 * class, created from the loader's context. It also covers the bulletsboats layers, the key
 * mappings and each creative tab's contents. The loader is built first because everything printed
 * is read after it.
 */
package net.jalvivio.bulletsboats.example;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Loads the mod the way Forge's loader does on a client (through the stand-in in stubs/) and prints
 * what the mod registered.
 */
public class LoadClient {
    public static void main(String[] args) {
        ModLoader loader = ModLoader.client();
        System.out.println("mods: " + loader.modIds + " " + loader.mods);
        ForgeRegistries.ALL.forEach(LoadClient::print);
        loader.renderers.forEach((type, provider) ->
                System.out.println("renderer: " + type + " -> " + provider.create(loader.context()).getClass().getSimpleName()));
        loader.layers.keySet().stream().filter(layer -> layer.toString().startsWith("bulletsboats:"))
                .forEach(layer -> System.out.println("layer: " + layer));
        for (KeyMapping key : loader.keyMappings) {
            // The key code is cast to a char, which prints the bound letters R, J and K as those
            // letters.
            System.out.println("key: " + key.getName() + " = " + (char) key.getKey() + " in " + key.getCategory());
        }
        loader.tabContents.forEach((tab, items) -> System.out.println("tab " + tab.getDisplayName().getString() + ": " + items));
    }

    private static void print(ForgeRegistry<?> registry) {
        for (ResourceLocation id : registry.getKeys()) {
            if (id.getNamespace().equals("bulletsboats")) System.out.println(registry.getRegistryName().getPath() + ": " + id);
        }
    }
}
