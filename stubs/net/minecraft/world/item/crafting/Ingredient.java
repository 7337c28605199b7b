// Stand-in for Minecraft 1.20.1: what one recipe slot accepts: any of some items, or nothing for an empty slot.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack throws here, while Minecraft's test returns false.
        return stack.m_41619_() ? items.isEmpty() : items.contains(stack.m_41720_());
    }

    /** Reads {"item": id} or an array of those. */
    public static Ingredient fromJson(JsonElement json) {
        // Takes no "tag" entries and accepts an empty array, while Minecraft reads tags and
        // rejects empty arrays.
        JsonArray entries = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        if (!json.isJsonArray()) entries.add(json);
        List<Item> items = new ArrayList<>();
        entries.forEach(e -> items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.getAsJsonObject().get("item").getAsString()))));
        return new Ingredient(items);
    }

    public void toNetwork(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.size());
        items.forEach(item -> buffer.writeItem(new ItemStack(item)));
    }

    public static Ingredient fromNetwork(FriendlyByteBuf buffer) {
        List<Item> items = new ArrayList<>();
        for (int i = buffer.m_130242_(); i > 0; i--) items.add(buffer.readItem().m_41720_());
        return new Ingredient(items);
    }
}
