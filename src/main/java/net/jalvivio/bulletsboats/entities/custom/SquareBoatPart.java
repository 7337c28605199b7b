/*
 * Defines an entity that rides on a SquareBoat as one grid cell and passes player interaction,
 * damage and related callbacks on to that boat. It carries a synced offset, which SquareBoat reads
 * to place it each tick, and an index; both are saved and loaded. Each tick it counts down a
 * 20-tick grace period, then calls m_6074_ on itself once m_20202_ no longer returns a SquareBoat.
 * It also scans a widened box, putting small non-player, non-water living entities onto the boat
 * and passing the rest to m_7334_. It spawns on clients through a ClientboundAddEntityPacket.
 */
package net.jalvivio.bulletsboats.entities.custom;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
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

public class SquareBoatPart extends Entity {
    private static final EntityDataAccessor<Float> OFFSET_X = SynchedEntityData.m_135353_(SquareBoatPart.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> OFFSET_Y = SynchedEntityData.m_135353_(SquareBoatPart.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> OFFSET_Z = SynchedEntityData.m_135353_(SquareBoatPart.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Integer> INDEX = SynchedEntityData.m_135353_(SquareBoatPart.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks left before a part with no SquareBoat parent removes itself; it starts at 20 and stops
     * at 0.
     */
    private int countdown = 20;

    public SquareBoatPart(final EntityType<? extends Entity> pEntityType, final Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19850_ = true;
    }

    @Override
    protected void m_8097_() {
        // A fresh part reports index 1 and a zero offset until createBoatParts sets them.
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
        // A new part gets 20 ticks to gain a SquareBoat parent; after that, any tick without one
        // calls m_6074_.
        if (countdown <= 0 && this.getParentBoat() == null) {
            this.m_6074_();
        }
        this.m_20101_();
        // The box grows by 0.2 on x and z and shrinks by 0.01 on y, gathering entities beside the
        // part.
        final List<Entity> nearbyEntities = this.f_19853_.m_6249_(this, this.m_20191_().m_82377_(0.2f, -0.01f, 0.2f), EntitySelector.m_20421_(this));
        if (!nearbyEntities.isEmpty() && this.m_20202_() instanceof final SquareBoat boat) {
            final boolean isServer = !this.f_19853_.f_46443_;
            for (final Entity entity : nearbyEntities) {
                if (!entity.m_20363_(boat)) {
                    // Parts are left out of this count, so it matches SquareBoat.m_7310_ and its
                    // two seats per cell.
                    final long riderCount = boat.m_20197_().stream().filter(p -> !(p instanceof SquareBoatPart)).count();
                    // Boarding also needs the server side, a false m_20159_, a smaller m_20205_
                    // than the part, a LivingEntity, and neither WaterAnimal nor Player. Anything
                    // else goes to m_7334_.
                    if (isServer && riderCount < boat.m_213801_() && !entity.m_20159_() && entity.m_20205_() < this.m_20205_() && entity instanceof LivingEntity && !(entity instanceof WaterAnimal) && !(entity instanceof Player)) {
                        entity.m_20329_(boat);
                    } else {
                        this.m_7334_(entity);
                    }
                }
            }
        }
    }

    public SquareBoat getParentBoat() {
        if (this.m_20202_() instanceof final SquareBoat boat) {
            return boat;
        }
        return null;
    }

    public int getIndex() {
        return this.f_19804_.m_135370_(INDEX);
    }

    public void setIndex(final int entityIndex) {
        this.f_19804_.m_135381_(INDEX, entityIndex);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6469_(final DamageSource pSource, final float pAmount) {
        if (this.getParentBoat() != null) {
            // The damage goes to the boat first and is then also applied to the part through
            // super, whose result is returned.
            this.getParentBoat().m_6469_(pSource, pAmount);
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    protected void m_7378_(final CompoundTag pCompound) {
        // The doubles read from the tag are narrowed to float by setOffset.
        this.setOffset(new Vec3(pCompound.m_128459_("OFFSET_X"), pCompound.m_128459_("OFFSET_Y"), pCompound.m_128459_("OFFSET_Z")));
        this.setIndex(pCompound.m_128451_("INDEX"));
    }

    @Override
    protected void m_7380_(final CompoundTag pCompound) {
        final Vec3 offset = this.getOffset();
        pCompound.m_128347_("OFFSET_X", offset.f_82479_);
        pCompound.m_128347_("OFFSET_Y", offset.f_82480_);
        pCompound.m_128347_("OFFSET_Z", offset.f_82481_);
        pCompound.m_128405_("INDEX", this.getIndex());
    }

    @Override
    public boolean m_7337_(final Entity pEntity) {
        // True only when the other entity reports m_5829_ or m_6094_ and this part is not m_20365_
        // with it.
        return (pEntity.m_5829_() || pEntity.m_6094_()) && !this.m_20365_(pEntity);
    }

    @Override
    public InteractionResult m_6096_(final Player pPlayer, final InteractionHand pHand) {
        // Using a part counts as using its boat, so a player can board by clicking any cell.
        if (this.getParentBoat() != null) {
            return this.getParentBoat().m_6096_(pPlayer, pHand);
        }
        return super.m_6096_(pPlayer, pHand);
    }

    @Override
    public void m_269138_(final DamageSource pDamageSource) {
        if (this.getParentBoat() != null) {
            this.getParentBoat().m_269138_(pDamageSource);
        }
        super.m_269138_(pDamageSource);
    }

    @Override
    public void m_19970_(final LivingEntity pAttacker, final Entity pTarget) {
        if (this.getParentBoat() != null) {
            this.getParentBoat().m_19970_(pAttacker, pTarget);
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
        // A new Vec3 is built from the synced floats on each call, so the result is never null.
        return new Vec3(this.f_19804_.m_135370_(OFFSET_X), this.f_19804_.m_135370_(OFFSET_Y), this.f_19804_.m_135370_(OFFSET_Z));
    }

    public void setOffset(final Vec3 pos) {
        this.f_19804_.m_135381_(OFFSET_X, (float) pos.f_82479_);
        this.f_19804_.m_135381_(OFFSET_Y, (float) pos.f_82480_);
        this.f_19804_.m_135381_(OFFSET_Z, (float) pos.f_82481_);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // Sends a ClientboundAddEntityPacket built from this part so that clients create it.
        return new ClientboundAddEntityPacket(this);
    }
}
