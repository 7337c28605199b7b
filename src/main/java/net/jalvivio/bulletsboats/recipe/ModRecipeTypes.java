package net.jalvivio.bulletsboats.recipe;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the custom recipe serializers for BulletsBoats.
 */
public class ModRecipeTypes {
    /**
     * Recipe JSON names these serializers as bulletsboats:boat_recipe and
     * bulletsboats:boat_combine. SquareBoatUpgradeRecipe returns the BOAT_COMBINE entry.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, BulletsBoats.MOD_ID);

    // Boat recipe serializer
    public static final RegistryObject<RecipeSerializer<?>> BOAT_RECIPE =
            RECIPE_SERIALIZERS.register("boat_recipe", () -> BoatRecipe.SERIALIZER);

    // Square Boat upgrade recipe serializer
    public static final RegistryObject<RecipeSerializer<?>> BOAT_COMBINE =
            RECIPE_SERIALIZERS.register("boat_combine", () -> SquareBoatUpgradeRecipe.Serializer.INSTANCE);
}
