// Stand-in for Minecraft 1.20.1: any thing in a level: position, rotation, synced data, riding and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public enum RemovalReason { KILLED, DISCARDED }

    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19850_;
    public Level f_19853_;
    public float f_19859_;
    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Entity vehicle;
    private List<Entity> passengers = List.of();
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        // Only subclass data is defined here; Minecraft first defines its own base values, such as
        // flags and air.
        this.m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * Only records last yaw; Minecraft's tick also saves old position and pitch and updates fluid
     * state.
     */
    public void m_8119_() { f_19859_ = yRot; }

    public int m_19879_() { return id; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        this.xRot = xRot;
        f_19859_ = yRot;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public float m_6080_() { return 0.0F; }
    public void m_5616_(float yHeadRot) { }
    public void m_5618_(float yBodyRot) { }
    public Vec3 getDeltaMovement() { return deltaMovement; }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public AABB m_6921_() { return m_20191_(); }
    public float m_20205_() { return type.width; }
    /**
     * Fixed distance here; Minecraft scales it by bounding box size and view scale.
     */
    public boolean m_6783_(double distance) { return distance < 64.0 * 64.0; }
    protected float eyeHeight() { return type.height * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + eyeHeight(), z); }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public Vec3 m_20252_(float partialTicks) {
        // partialTicks is ignored here; Minecraft blends with the last tick's rotation when it is
        // below 1.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public List<Entity> m_20197_() { return passengers; }
    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20363_(Entity passenger) { return passengers.contains(passenger); }
    public boolean m_20365_(Entity other) { return rootVehicle() == other.rootVehicle(); }
    private Entity rootVehicle() { return vehicle == null ? this : vehicle.rootVehicle(); }
    public boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }

    public boolean m_20329_(Entity newVehicle) {
        // No loop or cooldown check here; Minecraft refuses when this entity is already below the
        // new vehicle.
        if (newVehicle == vehicle || !newVehicle.m_7310_(this)) return false;
        stopRiding();
        vehicle = newVehicle;
        List<Entity> list = new ArrayList<>(newVehicle.passengers);
        list.add(this);
        newVehicle.passengers = List.copyOf(list);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        List<Entity> list = new ArrayList<>(vehicle.passengers);
        list.remove(this);
        vehicle.passengers = List.copyOf(list);
        vehicle = null;
    }

    public void m_20153_() { passengers.forEach(Entity::stopRiding); }

    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }

    protected void m_19956_(Entity passenger, MoveFunction callback) {
        if (m_20363_(passenger)) callback.m_20372_(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
    }

    public double m_6048_() { return type.height * 0.75; }
    public double m_6049_() { return 0.0; }
    public LivingEntity m_6688_() { return null; }

    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return !m_213877_(); }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        stopRiding();
        m_20153_();
        f_19853_.entities.remove(this);
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public void m_20124_(Pose pose) { }

    public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); }

    /**
     * No pickup delay is set here; Minecraft gives the dropped item the default delay.
     */
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, x, y + yOffset, z, stack);
        f_19853_.m_7967_(item);
        return item;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_19970_(LivingEntity attacker, Entity target) { }
    public void m_269138_(DamageSource source) { }
    public boolean m_5829_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_7337_(Entity other) { return other.m_5829_() && !m_20365_(other); }

    /** Pushes the other entity a little away from this one, unless both belong to the same vehicle. */
    public void m_7334_(Entity other) {
        // Only the other entity moves, by a step normalised to the larger axis; Minecraft also
        // pushes this one back, weakens the push with distance and spares vehicles with riders.
        double dx = other.x - x, dz = other.z - z, d = Math.max(Math.abs(dx), Math.abs(dz));
        if (m_20365_(other) || d < 0.01) return;
        other.deltaMovement = other.deltaMovement.add(dx / d * 0.05, 0, dz / d * 0.05);
    }

    public void m_20101_() { }
    public float m_6143_() { return 0.0F; }
    public boolean m_20069_() { return f_19853_.water.contains(m_20183_()); }
    public boolean m_5842_() { return f_19853_.water.contains(BlockPos.containing(x, y + eyeHeight(), z)); }
    public boolean m_20145_() { return false; }
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
}
