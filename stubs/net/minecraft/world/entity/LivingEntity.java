// Stand-in for Minecraft 1.20.1: a living entity, with head and body rotation and items in hand.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    private float yHeadRot;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
    @Override public float m_6080_() { return yHeadRot; }
    @Override public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; }
    @Override public void m_5618_(float yBodyRot) { this.f_20883_ = yBodyRot; }
    /**
     * Only removal counts here; Minecraft also needs health above zero and rules out spectators
     * and climbing.
     */
    @Override public boolean m_6094_() { return m_6084_(); }
    @Override public boolean m_6087_() { return m_6084_(); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
}
