/*
 * Defines a shaped crafting recipe that wraps another shaped recipe. When it assembles, it stamps
 * the result with a "size" tag one higher than the size of the first boat found in the grid. The
 * wrapped recipe is kept so getCompose can return it, and SERIALIZER links the class to its
 * wrapper serializer.
 */
package net.jalvivio.bulletsboats.recipe;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

public class BoatRecipe extends ShapedRecipe implements IWrapperRecipe<ShapedRecipe> {

	public static final Serializer SERIALIZER = new Serializer();
	private final ShapedRecipe compose;

	public BoatRecipe(ShapedRecipe compose) {
		// Copies the wrapped recipe's values into the superclass, but uses the fixed dimensions 3
		// and 2 instead of the wrapped recipe's own.
		super(compose.m_6423_(), compose.m_6076_(), compose.m_245232_(), 3, 2, compose.m_7527_(), compose.m_8043_(null));
		this.compose = compose;
	}

	@Override
	public ShapedRecipe getCompose() {
		return this.compose;
	}

	@Override
	public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
		// Starts from the superclass's result and adds a tag only when the grid holds a boat.
		ItemStack resultItem = super.m_5874_(container, access);
		Optional<ItemStack> boatItem = this.getBoatItem(container);

		// The result carries the input boat's size increased by one
		if (!boatItem.isEmpty()) {
			ItemStack stack = boatItem.get();
			CompoundTag resultTag = new CompoundTag();

			// A boat with no tag counts as size 0 and yields size 1, while a boat tagged with size
			// 2 yields 3.
			if (stack.m_41782_()) {
				if (stack.m_41783_().m_128441_("size")) {
					resultTag.m_128405_("size", 1 + stack.m_41783_().m_128451_("size"));
				}
			} else {
				resultTag.m_128405_("size", 1);
			}

			// The new tag holds only the size key.
			resultItem.m_41751_(resultTag);
		}

		return resultItem;
	}

	/**
	 * Returns the first slot, in index order, whose item is a BoatItem, or empty if there is none.
	 */
	private Optional<ItemStack> getBoatItem(CraftingContainer container) {
		for (int slot = 0; slot < container.m_6643_(); slot++) {
			ItemStack slotStack = container.m_8020_(slot);
			if (slotStack.m_41720_() instanceof BoatItem) {
				return Optional.of(slotStack);
			}
		}

		return Optional.empty();
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return SERIALIZER;
	}

	public static class Serializer extends RecipeWrapperSerializer<ShapedRecipe, BoatRecipe>{
		public Serializer() {
			// Gives the wrapper serializer this class's constructor as its factory, paired with
			// RecipeSerializer.f_44076_.
			super(BoatRecipe::new, RecipeSerializer.f_44076_);
		}
	}

}
