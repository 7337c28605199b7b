// Stand-in for Minecraft 1.20.1: a crafting recipe with a fixed pattern, placed anywhere in the grid and mirrored or not.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
            NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    public ResourceLocation m_6423_() { return id; }
    public String m_6076_() { return group; }
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public ItemStack m_8043_(RegistryAccess access) { return result; }

    @Override
    public CraftingBookCategory m_245232_() { return category; }

    @Override
    public boolean m_8004_(int gridWidth, int gridHeight) { return gridWidth >= width && gridHeight >= height; }

    @Override
    public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) { return result.copy(); }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int x = 0; x <= container.m_39347_() - width; x++) {
            for (int y = 0; y <= container.m_39346_() - height; y++) {
                if (matches(container, x, y, false) || matches(container, x, y, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer container, int left, int top, boolean mirrored) {
        for (int x = 0; x < container.m_39347_(); x++) {
            for (int y = 0; y < container.m_39346_(); y++) {
                int px = x - left, py = y - top;
                Ingredient ingredient = px < 0 || py < 0 || px >= width || py >= height ? Ingredient.EMPTY
                        : ingredients.get(py * width + (mirrored ? width - 1 - px : px));
                if (!ingredient.test(container.m_8020_(y * container.m_39347_() + x))) return false;
            }
        }
        return true;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonArray pattern = json.getAsJsonArray("pattern");
            JsonObject key = json.getAsJsonObject("key");
            NonNullList<Ingredient> ingredients = new NonNullList<>();
            // Keeps blank rows and columns and checks no symbols or row widths, where Minecraft
            // trims blank edges of the pattern and rejects undefined or unused keys and uneven
            // rows.
            pattern.forEach(row -> row.getAsString().chars().forEach(c ->
                    ingredients.add(c == ' ' ? Ingredient.EMPTY : Ingredient.fromJson(key.get(String.valueOf((char) c))))));
            JsonObject result = json.getAsJsonObject("result");
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(result.get("item").getAsString())),
                    result.has("count") ? result.get("count").getAsInt() : 1);
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(GsonHelper.m_13851_(json, "category", null), CraftingBookCategory.MISC);
            return new ShapedRecipe(id, GsonHelper.m_13851_(json, "group", ""), category,
                    pattern.get(0).getAsString().length(), pattern.size(), ingredients, stack);
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads the group first and no notification flag, unlike Minecraft, which sends width
            // and height first and a show-notification boolean last.
            String group = buffer.readUtf();
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            int width = buffer.m_130242_();
            int height = buffer.m_130242_();
            NonNullList<Ingredient> ingredients = new NonNullList<>();
            for (int i = 0; i < width * height; i++) ingredients.add(Ingredient.fromNetwork(buffer));
            return new ShapedRecipe(id, group, category, width, height, ingredients, buffer.readItem());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            // Writes in the same order the reader above expects, which does not match Minecraft's
            // byte layout for shaped recipes.
            buffer.writeUtf(recipe.group);
            buffer.m_130068_(recipe.category);
            buffer.m_130130_(recipe.width);
            buffer.m_130130_(recipe.height);
            recipe.ingredients.forEach(ingredient -> ingredient.toNetwork(buffer));
            buffer.writeItem(recipe.result);
        }
    }
}
