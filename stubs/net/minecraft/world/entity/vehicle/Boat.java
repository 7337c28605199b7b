// Stand-in for Minecraft 1.20.1: a boat of some wood: riders, damage, dropping its item and saving its wood.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Boat extends Entity {
    private static final EntityType<Boat> BOAT = EntityType.Builder.<Boat>m_20704_(Boat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F).m_20712_("minecraft:boat");

    public enum Type {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, CHERRY, DARK_OAK, MANGROVE, BAMBOO;

        public String m_38429_() { return name().toLowerCase(); }
        public String m_7912_() { return m_38429_(); }
    }

    protected float f_38266_;
    private Type variant = Type.OAK;
    private float damage;
    private int hurtTime;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
    }

    public Boat(Level level, double x, double y, double z) {
        this(BOAT, level);
        m_6034_(x, y, z);
    }

    @Override protected void m_8097_() { }

    public Type m_28554_() { return variant; }
    public void m_28464_(Type variant) { this.variant = variant; }

    public Item m_38369_() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(variant == Type.BAMBOO ? "bamboo_raft" : variant.m_7912_() + "_boat"));
    }

    protected int m_213801_() { return 2; }
    protected float m_213802_() { return 0.0F; }
    public float m_38384_() { return damage; }
    public int m_38385_() { return hurtTime; }
    /**
     * Always 1 here, while Minecraft flips the hurt direction on each hit.
     */
    public int m_38386_() { return 1; }
    public float m_38352_(float partialTicks) { return 0.0F; }

    /**
     * Counts riders only, unlike Minecraft, which also refuses a rider while the boat's eyes are
     * under water.
     */
    @Override
    public boolean m_7310_(Entity passenger) { return m_20197_().size() < m_213801_(); }

    @Override
    public LivingEntity m_6688_() {
        return m_20197_().isEmpty() || !(m_20197_().get(0) instanceof LivingEntity living) ? null : living;
    }

    /** The rider's body faces the boat's way and its yaw stays within 105 degrees of it. */
    protected void m_38321_(Entity passenger) {
        passenger.m_5618_(m_146908_());
        float turn = Math.max(-105.0F, Math.min(105.0F, passenger.m_146908_() - m_146908_()));
        passenger.m_146922_(m_146908_() + turn);
        passenger.m_5616_(passenger.m_146908_());
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Skips Minecraft's checks that return PASS for a sneaking player or for a boat that has
        // been out of control too long.
        if (f_19853_.f_46443_) return InteractionResult.SUCCESS;
        return player.m_20329_(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    /** Each hit adds ten times its amount to the damage; past 40 the boat breaks. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Breaks only past 40 damage, while Minecraft also breaks a boat at once, with no drop,
        // when a creative player hits it.
        if (f_19853_.f_46443_ || m_213877_()) return true;
        hurtTime = 10;
        damage += amount * 10.0F;
        if (damage > 40.0F) {
            m_213560_(source);
            m_146870_();
        }
        return true;
    }

    public void m_213560_(DamageSource source) { m_19983_(new ItemStack(m_38369_())); }

    @Override
    public boolean m_5829_() { return true; }
    @Override
    public boolean m_6094_() { return true; }
    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Type")) variant = Type.valueOf(tag.m_128461_("Type").toUpperCase());
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128359_("Type", variant.m_7912_()); }
}
