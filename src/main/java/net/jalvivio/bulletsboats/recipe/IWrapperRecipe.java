/*
 * Lets a recipe expose the inner recipe it wraps and builds on.
 */
package net.jalvivio.bulletsboats.recipe;

import net.minecraft.world.item.crafting.Recipe;

public interface IWrapperRecipe<T extends Recipe<?>> {
	
	public T getCompose();

}
