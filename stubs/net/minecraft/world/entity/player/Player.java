// Stand-in for Minecraft 1.20.1: a player with an inventory of limited size.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> new Player(l), MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    public static final int INVENTORY_SIZE = 36;
    public final List<ItemStack> inventory = new ArrayList<>();
    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(TYPE, level);
    }

    public boolean m_36356_(ItemStack stack) {
        // Appends the whole stack as a new entry, unlike Minecraft, which first merges it into
        // matching stacks.
        if (inventory.size() >= INVENTORY_SIZE) return false;
        inventory.add(stack);
        return true;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean throwRandomly) { return m_5552_(stack, 1.3F); }

    public Abilities m_150110_() { return abilities; }

    public void m_36246_(Stat<?> stat) { }
}
