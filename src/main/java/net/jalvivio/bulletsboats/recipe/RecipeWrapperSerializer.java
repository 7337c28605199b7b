/*
 * Adapts an existing RecipeSerializer to a wrapping recipe type: reads from JSON or the network go
 * through the wrapped serializer and pass its recipe to the wrapper function, and writes unwrap
 * with getCompose. The wire format is exactly the wrapped serializer's, so the reading and writing
 * ends must pair the same wrapped serializer.
 */
package net.jalvivio.bulletsboats.recipe;

import java.util.function.Function;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Reads and writes a recipe through the serializer of the recipe it wraps, and wraps what that
 * serializer reads.
 */
public class RecipeWrapperSerializer<T extends Recipe<?>, R extends Recipe<?> & IWrapperRecipe<T>> implements RecipeSerializer<R> {
    private final Function<T, R> wrapper;
    private final RecipeSerializer<T> wrapped;

    public RecipeWrapperSerializer(Function<T, R> wrapper, RecipeSerializer<T> wrapped) {
        this.wrapper = wrapper;
        this.wrapped = wrapped;
    }

    @Override
    public R m_6729_(ResourceLocation id, JsonObject json) {
        return wrapper.apply(wrapped.m_6729_(id, json));
    }

    @Override
    public R m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        return wrapper.apply(wrapped.m_8005_(id, buffer));
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, R recipe) {
        wrapped.m_6178_(buffer, recipe.getCompose());
    }
}
