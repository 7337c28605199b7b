// Stand-in for Forge 47: posted on the mod bus while a creative tab's contents are built.
package net.minecraftforge.event;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    public final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) {
        this.tab = tab;
    }
}
