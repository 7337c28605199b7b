/*
 * Holds one shared creative mode tab, "bulletstab", whose overridden method returns a large boat
 * item stack.
 */
package net.jalvivio.bulletsboats.item;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTab {
    public static final CreativeModeTab BULLETS_TAB = new CreativeModeTab("bulletstab") {
        @Override
        public ItemStack m_6976_() {
            // Builds a new one-item stack on every call.
            return new ItemStack(ModItems.LARGE_BOAT.get());
        }
    };

}
