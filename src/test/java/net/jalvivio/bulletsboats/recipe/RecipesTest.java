/*
 * Loads each shipped recipe JSON from the test classpath, finds the serializer registered under
 * its "type", and builds the recipe with m_6729_. grid() turns row strings into a crafting
 * container, and craft() returns null when m_5818_ rejects it, else the m_5874_ stack, whose tag
 * the tests read for width, length, size and plankType. readBack() sends a recipe through m_6178_
 * and m_8005_ to check its category survives. ModLoader.client() runs once before any test, ahead
 * of every registry lookup.
 */
package net.jalvivio.bulletsboats.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.jalvivio.bulletsboats.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipesTest {
    /**
     * Three-by-three layouts for grid(); LARGE fills the bottom two rows with the boat at the
     * bottom centre, and RING surrounds the boat with planks.
     */
    private static final String[] LARGE = {"   ", "ppp", "pBp"};
    private static final String[] RING = {"ppp", "pBp", "ppp"};
    private static final String[] U = {"pBp", "ppp", "   "};
    /**
     * C and BACKWARD_C are mirror images and the upgrade treats them alike: a plain square boat
     * becomes width 2, length 0 from either.
     */
    private static final String[] C = {"pp ", "pB ", "pp "};
    private static final String[] BACKWARD_C = {" pp", " Bp", " pp"};

    @BeforeAll
    static void loadMod() {
        ModLoader.client();
    }

    private static JsonObject json(String name) throws IOException {
        // A missing file makes getResourceAsStream return null and the InputStreamReader
        // constructor throw NullPointerException, so a misspelt recipe name fails at once.
        try (Reader reader = new InputStreamReader(
                RecipesTest.class.getResourceAsStream("/data/bulletsboats/recipes/" + name + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The serializer the mod registered under the file's "type". */
    @SuppressWarnings("unchecked")
    private static RecipeSerializer<CraftingRecipe> serializer(JsonObject json) {
        return (RecipeSerializer<CraftingRecipe>) ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
    }

    private static CraftingRecipe load(String name) throws IOException {
        JsonObject json = json(name);
        return serializer(json).m_6729_(new ResourceLocation("bulletsboats", name), json);
    }

    private static ItemStack item(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    /** A grid of the rows' size: 'p' the planks, 's' spruce planks, 'x' a cod, 'B' the boat, anything else empty. */
    private static CraftingContainer grid(ItemStack planks, ItemStack boat, String... rows) {
        // The width comes from the first row, so every row must be as long; slot n reads row n /
        // width, column n % width, so slot 4 of a 3-wide grid is the centre.
        int width = rows[0].length();
        CraftingContainer grid = new CraftingContainer(width, rows.length);
        for (int slot = 0; slot < grid.m_6643_(); slot++) {
            grid.setItem(slot, switch (rows[slot / width].charAt(slot % width)) {
                case 'p' -> planks.copy();
                case 's' -> item("spruce_planks");
                case 'x' -> new ItemStack(Items.f_42526_);
                case 'B' -> boat.copy();
                default -> ItemStack.f_41583_;
            });
        }
        return grid;
    }

    /** The crafted stack, or null when the recipe does not match. */
    private static ItemStack craft(CraftingRecipe recipe, CraftingContainer grid) {
        // m_5874_ runs only after m_5818_ accepts the grid; both get null as their second
        // argument.
        return recipe.m_5818_(grid, null) ? recipe.m_5874_(grid, null) : null;
    }

    private static ItemStack sized(String id, String key, int value) {
        ItemStack stack = item(id);
        stack.m_41784_().m_128405_(key, value);
        return stack;
    }

    private static void assertSquare(int width, int length, ItemStack result) {
        CompoundTag tag = result.m_41783_();
        assertEquals(List.of(width, length), List.of(tag.m_128451_("width"), tag.m_128451_("length")));
    }

    @Test
    void largeBoatRecipesTakeTheirWoodAndGrowTheBoat() throws IOException {
        for (String wood : List.of("oak", "spruce", "birch", "jungle", "acacia", "cherry", "dark_oak", "mangrove")) {
            // Each wood's planks around that wood's vanilla boat yield its own large boat,
            // starting at size 1.
            ItemStack result = craft(load("large_boat_" + wood), grid(item(wood + "_planks"), item(wood + "_boat"), LARGE));
            assertEquals(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bulletsboats", "large_boat_" + wood)), result.m_41720_(), wood);
            assertEquals(1, result.m_41783_().m_128451_("size"), wood);
        }

        CraftingRecipe oak = load("large_boat_oak");
        ItemStack planks = item("oak_planks");
        // Feeding a size-1 large boat back in gives size 2.
        assertEquals(2, craft(oak, grid(planks, sized("bulletsboats:large_boat_oak", "size", 1), LARGE)).m_41783_().m_128451_("size"));
        ItemStack tagged = item("bulletsboats:large_boat_oak");
        tagged.m_41784_().m_128359_("plankType", "oak");
        // A plankType entry on the input is not carried over: the result's tag exists but is
        // empty.
        assertTrue(craft(oak, grid(planks, tagged, LARGE)).m_41783_().isEmpty());

        // Planks and boat must share the wood; a mismatch either way is rejected.
        assertFalse(oak.m_5818_(grid(item("spruce_planks"), item("oak_boat"), LARGE), null));
        assertFalse(oak.m_5818_(grid(planks, item("spruce_boat"), LARGE), null));
        // The large boat layout is not also an upgrade shape.
        assertFalse(load("square_boat_upgrade").m_5818_(grid(planks, item("oak_boat"), LARGE), null));
    }

    @Test
    void squareBoatUpgradeGrowsByShape() throws IOException {
        CraftingRecipe upgrade = load("square_boat_upgrade");
        ItemStack oak = item("oak_planks");
        ItemStack square = new ItemStack(ModItems.SQUARE_BOAT_OAK.get());
        // From an untagged square boat, RING gives 2x1, U gives 1x1 and C gives 2x0; with width 3
        // already set, U gives 3x1.
        assertSquare(2, 1, craft(upgrade, grid(oak, square, RING)));
        assertSquare(1, 1, craft(upgrade, grid(oak, square, U)));
        assertSquare(2, 0, craft(upgrade, grid(oak, square, C)));
        assertSquare(2, 0, craft(upgrade, grid(oak, square, BACKWARD_C)));
        assertSquare(3, 1, craft(upgrade, grid(oak, sized("bulletsboats:square_boat_oak", "width", 3), U)));

        ItemStack vanilla = item("oak_boat");
        // A vanilla oak boat is accepted too, with lower results: RING and C give 1x0, and U gives
        // 0x1.
        assertSquare(1, 0, craft(upgrade, grid(oak, vanilla, RING)));
        assertSquare(1, 0, craft(upgrade, grid(oak, vanilla, C)));
        assertSquare(0, 1, craft(upgrade, grid(oak, vanilla, U)));

        // The result takes its wood from the planks, not the boat: spruce planks around an oak
        // square boat give a spruce square boat.
        ItemStack spruce = craft(upgrade, grid(item("spruce_planks"), square, RING));
        assertEquals(ModItems.SQUARE_BOAT_SPRUCE.get(), spruce.m_41720_());
        assertEquals("spruce", spruce.m_41783_().m_128461_("plankType"));

        // Mixed planks, a second boat and a foreign item each stop the match.
        assertNull(craft(upgrade, grid(oak, square, "pps", "pBp", "ppp")));
        assertNull(craft(upgrade, grid(oak, square, "pBp", "ppp", "B  ")));
        assertNull(craft(upgrade, grid(oak, square, "pBp", "ppp", "x  ")));
    }

    /** The shipped recipe with category "equipment", written by its serializer and read back. */
    private static CraftingRecipe readBack(String name) throws IOException {
        JsonObject json = json(name);
        // The category is overwritten so the expected EQUIPMENT does not depend on what the
        // shipped file sets.
        json.addProperty("category", "equipment");
        RecipeSerializer<CraftingRecipe> serializer = serializer(json);
        ResourceLocation id = new ResourceLocation("bulletsboats", name);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        serializer.m_6178_(buffer, serializer.m_6729_(id, json));
        return serializer.m_8005_(id, buffer);
    }

    @Test
    void recipesReadBackFromTheNetworkKeepTheirCategory() throws IOException {
        assertEquals(CraftingBookCategory.EQUIPMENT, readBack("square_boat_upgrade").m_245232_());
        CraftingRecipe boat = readBack("large_boat_oak");
        assertEquals(CraftingBookCategory.EQUIPMENT, boat.m_245232_());
        // The read-back large boat recipe must still craft, with the same result item and size as
        // the JSON-loaded one.
        ItemStack result = craft(boat, grid(item("oak_planks"), item("oak_boat"), LARGE));
        assertEquals(ModItems.LARGE_BOAT_OAK.get(), result.m_41720_());
        assertEquals(1, result.m_41783_().m_128451_("size"));
    }
}
