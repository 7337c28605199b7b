/*
 * Checks, after ModLoader.client(), exactly which items, entity types and recipe serializers the
 * mod registered under its namespace. It then checks five renderers that all build, four
 * bulletsboats layers, three key mappings in one category, a creative tab listing every item once
 * in a fixed order, and a channel that takes a SeatShiftMessage.
 */
package net.jalvivio.bulletsboats;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import net.jalvivio.bulletsboats.network.ModNetworking;
import net.jalvivio.bulletsboats.network.SeatShiftMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Eight woods, each giving one large and one square boat item, so the item list is 1 + 8 + 1 +
     * 8 + 1 = 19 ids.
     */
    private static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "cherry", "dark_oak", "mangrove");

    private static List<String> ids(ForgeRegistry<?> registry) {
        // Keeps only the mod's own ids and sorts their paths, so comparisons do not depend on
        // registry order.
        return registry.getKeys().stream().filter(id -> id.getNamespace().equals(BulletsBoats.MOD_ID)).map(ResourceLocation::getPath).sorted().toList();
    }

    @Test
    void loadsEverythingTheModRegisters() {
        ModLoader loader = ModLoader.client();

        // The creative tab order: plain large boat, its eight woods, plain square boat, its eight
        // woods, then the fish boat.
        List<String> tabOrder = Stream.of(Stream.of("large_boat"), WOODS.stream().map(w -> "large_boat_" + w),
                Stream.of("square_boat"), WOODS.stream().map(w -> "square_boat_" + w), Stream.of("fish_boat"))
                .flatMap(s -> s).toList();
        // Registries are compared sorted, since their order is not the tab order.
        assertEquals(tabOrder.stream().sorted().toList(), ids(ForgeRegistries.ITEMS));
        assertEquals(List.of("fish_boat", "large_boat", "large_boat_part", "square_boat", "square_boat_part"), ids(ForgeRegistries.ENTITY_TYPES));
        assertEquals(List.of("boat_combine", "boat_recipe"), ids(ForgeRegistries.RECIPE_SERIALIZERS));

        assertEquals(5, loader.renderers.size());
        loader.renderers.values().forEach(provider -> assertDoesNotThrow(() -> provider.create(loader.context())));
        assertEquals(4, loader.layers.keySet().stream().filter(l -> l.toString().startsWith("bulletsboats:")).count());
        // Keys are compared in list order, so the mappings must be added as R, then J, then K.
        assertEquals(List.of("R", "J", "K"), loader.keyMappings.stream().map(k -> String.valueOf((char) k.getKey())).toList());
        assertEquals(List.of("key.categories.bulletsboats"), loader.keyMappings.stream().map(KeyMapping::getCategory).distinct().toList());

        var tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation(BulletsBoats.MOD_ID, "bulletstab"));
        assertEquals("itemGroup.bulletstab", tab.getDisplayName().getString());
        // Each tab entry prints as count then id, so every item is expected as a single stack, as
        // in "1 bulletsboats:large_boat".
        assertEquals(tabOrder.stream().map(id -> "1 bulletsboats:" + id).toList(), loader.tabContents.get(tab).stream().map(Object::toString).toList());

        // commonSetup registered the seat-shift message on the channel.
        assertDoesNotThrow(() -> ModNetworking.sendToServer(new SeatShiftMessage(0)));
    }
}
