// Stand-in for Minecraft 1.20.1: the slots of a crafting grid, row by row.
package net.minecraft.world.inventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * A concrete class here, while in Minecraft CraftingContainer is an interface that
 * TransientCraftingContainer implements.
 */
public class CraftingContainer {
    private final int width;
    private final int height;
    private final ItemStack[] items;

    public CraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        this.items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_39347_() { return width; }
    public int m_39346_() { return height; }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
