/*
 * Extends Boat into a grid-shaped boat whose width and length are synced, saved and copied onto
 * the dropped item, with room for two riders per grid cell. createBoatParts spawns a
 * SquareBoatPart for each cell except (0,0), each with a fixed offset. m_19956_ then keeps every
 * part at that offset, turned with the boat's yaw. Other riders are sorted by m_19879_, shifted by
 * the synced SEAT_SHIFT modulo the capacity, and mapped to a cell and a front or back seat there.
 * m_7310_ limits parts and riders separately, and the render distance and bounding box grow with
 * the grid's visual extent.
 */
package net.jalvivio.bulletsboats.entities.custom;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.item.ModItems;
import net.jalvivio.bulletsboats.item.custom.SquareBoatItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SquareBoat extends Boat {

    /**
     * WIDTH and LENGTH count the columns and rows beyond the first. The defaults (width 1, length
     * 0) give a 2 by 1 grid and m_213801_ = (1+1)*(0+1)*2 = 4.
     */
    public static final EntityDataAccessor<Integer> WIDTH = SynchedEntityData.m_135353_(SquareBoat.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> LENGTH = SynchedEntityData.m_135353_(SquareBoat.class, EntityDataSerializers.f_135028_);
    /**
     * Added to every rider's sorted index, modulo the seat count, so riders move together and
     * never share a seat.
     */
    public static final EntityDataAccessor<Integer> SEAT_SHIFT = SynchedEntityData.m_135353_(SquareBoat.class, EntityDataSerializers.f_135028_);

    public SquareBoat(Level pLevel, double pX, double pY, double pZ) {
        super(pLevel, pX, pY, pZ);
    }

    public SquareBoat(EntityType<? extends Boat> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(WIDTH, 1);
        this.f_19804_.m_135372_(LENGTH, 0);
        this.f_19804_.m_135372_(SEAT_SHIFT, 0);
    }

    public int getWidth() {
        return this.f_19804_.m_135370_(WIDTH);
    }

    public void setWidth(int width) {
        this.f_19804_.m_135381_(WIDTH, width);
    }

    public int getLength() {
        return this.f_19804_.m_135370_(LENGTH);
    }

    public void setLength(int length) {
        this.f_19804_.m_135381_(LENGTH, length);
    }

    @Override
    protected int m_213801_() {
        // Capacity is two seats per grid cell; for example, width 2 and length 1 give 3*2*2 = 12.
        // If the product is 0, the % in getSeat and cycleSeatShift throws ArithmeticException.
        return (getWidth() + 1) * (getLength() + 1) * 2;
    }

    // Extend the render distance by the boat's visual extent
    @Override
    public boolean m_6783_(final double pDistance) {
        // Extents are floored at 1. For example, width 3 and length 2 give a lateral extent of
        // 1+1*2 = 3.0 and a longitudinal extent of 2*1.75 = 3.5. The limit is then (64+3.5)^2 =
        // 4556.25, checked against pDistance as a squared distance.
        final double width = Math.max(1.0, this.getVisualLateralExtent());
        final double length = Math.max(1.0, this.getVisualLongitudinalExtent());
        final double renderDistance = 64.0 + Math.max(width, length);
        return pDistance < (renderDistance * renderDistance);
    }

    @Override
    public AABB m_6921_() {
        final double width = Math.max(1.0, this.getVisualLateralExtent());
        final double length = Math.max(1.0, this.getVisualLongitudinalExtent());
        // The box grows along world x and z using the same floored extents, whatever the yaw, and
        // by 2 on y.
        return super.m_6921_().m_82377_(width, 2, length);
    }

    @Override
    public Item m_38369_() {
        // The BAMBOO type maps to a fixed vanilla item; every other type maps to ModItems' square
        // boat item for that type.
        if (this.m_28554_() == Type.BAMBOO) {
            return Items.f_244624_;
        } else {
            return ModItems.getSquareBoatItem(this.m_28554_());
        }
    }

    @Override
    public void m_213560_(final DamageSource pSource) {
        // This runs at most once and only on the server: it is skipped once m_213877_ is true. The
        // removal and DYING pose are set before the drop, and the drop passes through m_19983_,
        // which tags the stack. Event byte 3 is sent afterwards.
        if (!this.f_19853_.f_46443_ && !this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_20124_(Pose.DYING);
            final ItemStack boatStack = new ItemStack(this.m_38369_());
            this.m_19983_(boatStack);
            this.f_19853_.m_7605_(this, (byte) 3);
        }
    }

    @Nullable
    @Override
    public ItemEntity m_19983_(final ItemStack pStack) {
        // Only SquareBoatItem stacks get width, length and plankType tags, so the dropped stack
        // records the grid size; other stacks drop unchanged.
        if (pStack.m_41720_() instanceof SquareBoatItem) {
            final CompoundTag dimensions = pStack.m_41784_();
            dimensions.m_128405_("width", this.getWidth());
            dimensions.m_128405_("length", this.getLength());
            dimensions.m_128359_("plankType", this.m_28554_().m_7912_());
        }
        return this.m_5552_(pStack, 0.0f);
    }

    @Override
    public void m_7378_(final CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128441_("width")) {
            this.setWidth(pCompound.m_128451_("width"));
        }
        if (pCompound.m_128441_("length")) {
            this.setLength(pCompound.m_128451_("length"));
        }
        // When a "size" key is present it is read last, so it overrides any "width" read above;
        // length is not affected.
        if (pCompound.m_128441_("size")) {
            this.setWidth(pCompound.m_128451_("size"));
        }
    }

    @Override
    protected void m_7380_(final CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // SEAT_SHIFT is not written, so after a reload it starts again from its default of 0.
        pCompound.m_128405_("width", this.getWidth());
        pCompound.m_128405_("length", this.getLength());
    }

    /**
     * Column 1 sits 1.0 block along negative x, each further column 1.0 more, and each row 1.75
     * along negative z, all before the yaw turn.
     */
    private static final double FIRST_LATERAL_OFFSET = 1.0;
    private static final double LATERAL_SPACING = 1.0;
    private static final double PART_SPACING = 1.75;

    public void m_19956_(final Entity pPassenger, final MoveFunction pCallback) {
        if (this.m_20363_(pPassenger)) {
            // A part is placed from its stored offset through position, which is given
            // Entity::m_6034_ rather than pCallback.
            if (pPassenger instanceof final SquareBoatPart part) {
                if (part.getOffset() != null) {
                    this.position(part, Entity::m_6034_);
                } else {
                    super.m_19956_(pPassenger, pCallback);
                }
            } else {
                // A negative seat means the entity is not among the sorted riders, so it is not
                // placed.
                final int seatIndex = this.getSeat(pPassenger);
                if (seatIndex < 0) {
                    return;
                }
                final int totalWidth = this.getWidth() + 1;

                // Two riders per unit
                int unitIndex = seatIndex / 2;
                int seatInUnit = seatIndex % 2; // 0 = front seat, 1 = back seat within the unit

                int l = unitIndex / totalWidth;
                int w = unitIndex % totalWidth;
                // Clamp if more seats requested than capacity
                if (l > this.getLength()) {
                    l = this.getLength();
                    w = this.getWidth();
                }

                // Base offsets for the unit
                final double offsetX = this.getXOffset(w);
                final double offsetZ = this.getZOffset(l);
                // Forward/backward offset for the pair within a unit
                // First rider sits towards the front, second slightly towards the back
                final double seatZ = (seatInUnit == 0) ? 0.2 : -0.6;
                // Lateral shift when the sitting entity is an Animal
                double seatX = 0.0;
                if (pPassenger instanceof Animal) {
                    seatX += 0.2;
                }
                final Vec3 seat = new Vec3(
                    offsetX + seatX,
                    0.0,
                    offsetZ + seatZ
                );

                // The height is 0.01 while m_213877_ is true and m_6048_ otherwise, plus the
                // rider's own m_6049_.
                float verticalOffset = (float) ((this.m_213877_() ? 0.01F : this.m_6048_()) + pPassenger.m_6049_());

                // This is the same mapping of the negated yaw that position applies to part
                // offsets, so riders stay in line with their parts as the boat turns.
                final float yawRadians = (float) Math.toRadians(-this.m_146908_());
                final double rotatedX = Mth.m_14089_(yawRadians) * seat.f_82479_ + Mth.m_14031_(yawRadians) * seat.f_82481_;
                final double rotatedZ = -Mth.m_14031_(yawRadians) * seat.f_82479_ + Mth.m_14089_(yawRadians) * seat.f_82481_;
                final double targetX = this.m_20185_() + rotatedX;
                final double targetY = this.m_20186_() + verticalOffset;
                final double targetZ = this.m_20189_() + rotatedZ;

                // The target goes both to the callback and to m_6034_. The rider's m_146908_ and
                // m_6080_ values are then each increased by f_38266_ before m_38321_ runs.
                pCallback.m_20372_(pPassenger, targetX, targetY, targetZ);
                pPassenger.m_6034_(targetX, targetY, targetZ);
                pPassenger.m_146922_(pPassenger.m_146908_() + this.f_38266_);
                pPassenger.m_5616_(pPassenger.m_6080_() + this.f_38266_);
                this.m_38321_(pPassenger);
            }
        }
    }

    /**
     * The rider's seat, or -1 for an entity that is not a rider. Seat 0 is the front one.
     */
    private int getSeat(final Entity rider) {
        // Parts are dropped from the list and the rest sorted by m_19879_, so seat order follows
        // those values, not the order of m_20197_.
        final List<Entity> riders = this.m_20197_().stream()
            .filter(o -> !(o instanceof SquareBoatPart))
            .sorted(Comparator.comparingInt(Entity::m_19879_))
            .toList();
        final int index = riders.indexOf(rider);
        // For example, with three riders, shift 3 and capacity 4, the rider at index 1 gets
        // (1+3)%4 = 0. Distinct indices below capacity stay distinct after the shift; m_7310_
        // keeps the rider count at or below capacity.
        return index < 0 ? -1 : (index + this.f_19804_.m_135370_(SEAT_SHIFT)) % this.m_213801_();
    }

    /**
     * Moves every rider one seat on, wrapping past the last seat.
     */
    public void cycleSeatShift(final Entity sender) {
        // The shift wraps at capacity; for example, shift 3 with capacity 4 becomes 0.
        this.f_19804_.m_135381_(SEAT_SHIFT, (this.f_19804_.m_135370_(SEAT_SHIFT) + 1) % this.m_213801_());
    }

    /**
     * Moves every rider by delta seats, but only while the sender's seat stays one of the boat's.
     */
    public void stepSeat(final Entity sender, final int delta) {
        final int seat = this.getSeat(sender);
        // The step is refused when the sender's seat plus delta leaves 0..capacity-1. For example,
        // with capacity 4, seat 3 with delta +1 is refused, but seat 2 moves. floorMod keeps the
        // shift non-negative: shift 0 with delta -1 gives 3.
        if (seat >= 0 && seat + delta >= 0 && seat + delta < this.m_213801_()) {
            this.f_19804_.m_135381_(SEAT_SHIFT, Math.floorMod(this.f_19804_.m_135370_(SEAT_SHIFT) + delta, this.m_213801_()));
        }
    }

    private void position(final SquareBoatPart part, final MoveFunction pCallback) {
        if (this.m_20363_(part)) {
            // The part takes the boat's yaw values on every call, so it always faces the same way
            // as the boat.
            part.m_146922_(this.m_146908_());
            part.m_5616_(this.m_6080_());

            final float yaw = -this.m_146908_();
            final Vec3 offset = part.getOffset();

            final double newX = Mth.m_14089_((float) Math.toRadians(yaw)) * offset.f_82479_
                + Mth.m_14031_((float) Math.toRadians(yaw)) * offset.f_82481_;
            final double newZ = -Mth.m_14031_((float) Math.toRadians(yaw)) * offset.f_82479_
                + Mth.m_14089_((float) Math.toRadians(yaw)) * offset.f_82481_;

            // The offset's y is added without being turned; only x and z go through the yaw
            // mapping.
            pCallback.m_20372_(part, newX + this.m_20185_(), this.m_20186_() + offset.f_82480_, newZ + this.m_20189_());
        }
    }

    /**
     * Cells are visited by column, then by row, skipping (0,0). For example, width 1 and length 1
     * spawn parts 1 to 3 at (0,-1.75), (-1,0) and (-1,-1.75). Each call spawns a full new set.
     */
    public void createBoatParts() {
        final int width = this.getWidth();
        final int length = this.getLength();
        int partIndex = 1;

        for (int w = 0; w <= width; w++) {
            for (int l = 0; l <= length; l++) {
                if (w != 0 || l != 0) {
                    final SquareBoatPart part = new SquareBoatPart(ModEntityTypes.SQUARE_BOAT_PART.get(), this.f_19853_);
                    double offsetX = this.getXOffset(w);
                    double offsetZ = this.getZOffset(l);

                    part.setOffset(new Vec3(offsetX, 0.0, offsetZ));
                    part.setIndex(partIndex++);
                    this.f_19853_.m_7967_(part);
                    part.m_20329_(this);
                }
            }
        }
    }

    private double getXOffset(final int w) {
        // Column 0 sits at x 0 and column w at -(1+(w-1)), so column 3 is at -3.0; the columns run
        // only toward negative x.
        return (w == 0) ? 0.0 : -(FIRST_LATERAL_OFFSET + LATERAL_SPACING * (w - 1));
    }

    private double getZOffset(final int l) {
        // Rows run toward negative z; for example, row 2 is at -3.5.
        return -l * PART_SPACING;
    }

    // Account for seat parts when limiting passengers
    public boolean m_7310_(final Entity pPassenger) {
        if (pPassenger instanceof SquareBoatPart) {
            // Parts are limited to one fewer than the cell count, matching createBoatParts
            // skipping cell (0,0). The long cast keeps the product from overflowing int.
            final long partCount = this.m_20197_().stream().filter(p -> p instanceof SquareBoatPart).count();
            return partCount < (long)(this.getWidth() + 1) * (this.getLength() + 1) - 1;
        } else {
            // Riders are counted without parts and limited to m_213801_, the same count that
            // getSeat's modulo uses.
            final long riderCount = this.m_20197_().stream().filter(p -> !(p instanceof SquareBoatPart)).count();
            return riderCount < this.m_213801_();
        }
    }

    private double getVisualLateralExtent() {
        int width = Math.max(0, this.getWidth());
        // A width of 0 or less gives an extent of 0, which the callers then raise to 1.
        if (width <= 0) return 0.0;
        int segments = Math.max(0, width - 1);
        return FIRST_LATERAL_OFFSET + LATERAL_SPACING * segments;
    }

    private double getVisualLongitudinalExtent() {
        return Math.max(0, this.getLength()) * PART_SPACING;
    }

    @Nullable
    public LivingEntity m_6688_() {
        // Returns the first living passenger that is not a SquareBoatPart, or null when there is
        // none.
        for(final Entity passenger : this.m_20197_()) {
            if (passenger instanceof final LivingEntity livingentity && !(passenger instanceof SquareBoatPart)) {
                return livingentity;
            }
        }
        return null;
    }

    @Override
    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        // Passes straight to Boat; the parts send their interactions here.
        return super.m_6096_(pPlayer, pHand);
    }
}
