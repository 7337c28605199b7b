/*
 * Defines an entity that rides on a LargeBoat and hands player interaction, damage and related
 * callbacks on to it. It also carries a synced offset and index, which are written to and read
 * back from saved data. Each tick it counts down a 20-tick grace period, then calls m_6074_ on
 * itself once m_20202_ no longer returns a LargeBoat. It also scans a slightly widened box around
 * itself: small non-player, non-water living entities are put onto the boat with m_20329_, and
 * other entities go to m_7334_. The parent is looked up again through getParentBoat at every call
 * that passes work to it.
 */
package net.jalvivio.bulletsboats.entities.custom;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeBoatPart extends Entity {
    private static final EntityDataAccessor<Float> OFFSET_X = SynchedEntityData.m_135353_(LargeBoatPart.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> OFFSET_Y = SynchedEntityData.m_135353_(LargeBoatPart.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> OFFSET_Z = SynchedEntityData.m_135353_(LargeBoatPart.class, EntityDataSerializers.f_135029_);
    /**
     * Ticks left before a part with no LargeBoat parent removes itself; it starts at 20 and stops
     * at 0.
     */
    private int countdown = 20;
    public static final EntityDataAccessor<Integer> INDEX = SynchedEntityData.m_135353_(LargeBoatPart.class, EntityDataSerializers.f_135028_);
    private float outOfControlTicks;

    public LargeBoatPart(EntityType<? extends Entity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19850_ = true;
    }

    @Override
    protected void m_8097_() {
        // A fresh part reports index 1 and a zero offset until setIndex and setOffset are called.
        this.f_19804_.m_135372_(INDEX, 1);
        this.f_19804_.m_135372_(OFFSET_X, 0.0f);
        this.f_19804_.m_135372_(OFFSET_Y, 0.0f);
        this.f_19804_.m_135372_(OFFSET_Z, 0.0f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (countdown > 0) {
            countdown--;
        }
        // A new part gets 20 ticks to gain a LargeBoat parent; after that, any tick without one
        // calls m_6074_.
        if (countdown <= 0 && getParentBoat() == null) {
            m_6074_();
        }
        m_20101_();
        // The box grows by 0.2 on x and z and shrinks by 0.01 on y, so it gathers entities beside
        // the part rather than ones just touching its top or bottom.
        List<Entity> nearbyEntities = this.f_19853_.m_6249_(this, this.m_20191_().m_82377_(0.2F, -0.01F, 0.2F), EntitySelector.m_20421_(this));
        if (!nearbyEntities.isEmpty() && this.m_20202_() instanceof LargeBoat boat) {
            boolean isServer = !this.f_19853_.f_46443_;
            for(Entity entity : nearbyEntities) {
                // Entities for which m_20363_(boat) is true are skipped, so the boat's own entries
                // are left alone.
                if (!entity.m_20363_(boat)) {
                    // The capacity check counts every entry of m_20197_, parts included, against
                    // m_213801_. Boarding also needs the server side, a false m_20159_, a smaller
                    // m_20205_ than this part, a LivingEntity, and neither WaterAnimal nor Player.
                    // Anything else goes to m_7334_.
                    if (isServer && boat.m_20197_().size() < boat.m_213801_() && !entity.m_20159_() && entity.m_20205_() < this.m_20205_() && entity instanceof LivingEntity && !(entity instanceof WaterAnimal) && !(entity instanceof Player)) {
                        entity.m_20329_(boat);
                    } else {
                        this.m_7334_(entity);
                    }
                }
            }
        }
    }

    public LargeBoat getParentBoat() {
        if (m_20202_() instanceof LargeBoat boat) {
            return boat;
        }
        return null;
    }

    public int getIndex() {
        return this.f_19804_.m_135370_(INDEX);
    }

    public void setIndex(int entityIndex) {
        this.f_19804_.m_135381_(INDEX, entityIndex);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // The damage goes to the parent boat first and is then also applied to the part through
        // super. The return value is the part's own result, not the boat's.
        if (getParentBoat() != null) {
            getParentBoat().m_6469_(pSource, pAmount);
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        // The doubles read from the tag are narrowed to float by setOffset, because the synced
        // fields hold floats.
        this.setOffset(new Vec3(pCompound.m_128459_("OFFSET_X"), pCompound.m_128459_("OFFSET_Y"), pCompound.m_128459_("OFFSET_Z")));
        this.setIndex(pCompound.m_128451_("INDEX"));
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        Vec3 offset = getOffset();
        pCompound.m_128347_("OFFSET_X", offset.f_82479_);
        pCompound.m_128347_("OFFSET_Y", offset.f_82480_);
        pCompound.m_128347_("OFFSET_Z", offset.f_82481_);
        pCompound.m_128405_("INDEX", getIndex());
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        // True only when the other entity reports m_5829_ or m_6094_ and this part is not m_20365_
        // with it.
        return (pEntity.m_5829_() || pEntity.m_6094_()) && !this.m_20365_(pEntity);
    }

    @Override
    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        // Using a part counts as using its boat; super handles the call only when the part has no
        // parent.
        if (getParentBoat() != null) {
            return getParentBoat().m_6096_(pPlayer, pHand);
        }
        return super.m_6096_(pPlayer, pHand);
    }

    @Override
    public void m_269138_(DamageSource pDamageSource) {
        if (getParentBoat() != null) {
            getParentBoat().m_269138_(pDamageSource);
        }
        super.m_269138_(pDamageSource);
    }

    @Override
    public void m_19970_(LivingEntity pAttacker, Entity pTarget) {
        if (getParentBoat() != null) {
            getParentBoat().m_19970_(pAttacker, pTarget);
        }
        super.m_19970_(pAttacker, pTarget);
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return true;
    }

    public Vec3 getOffset() {
        // A new Vec3 is built from the three synced floats on each call, so changing the result
        // does not move the part.
        return new Vec3(this.f_19804_.m_135370_(OFFSET_X), this.f_19804_.m_135370_(OFFSET_Y), this.f_19804_.m_135370_(OFFSET_Z));
    }

    public void setOffset(Vec3 pos) {
        this.f_19804_.m_135381_(OFFSET_X, (float) pos.f_82479_);
        this.f_19804_.m_135381_(OFFSET_Y, (float) pos.f_82480_);
        this.f_19804_.m_135381_(OFFSET_Z, (float) pos.f_82481_);
    }
}
