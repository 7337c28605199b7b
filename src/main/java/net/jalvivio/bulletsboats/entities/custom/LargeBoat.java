/*
 * A sized boat that, on a live server tick, replaces itself with a SquareBoat in the same spot,
 * with the same rotation and wood type, and with its size as the length. It also holds the logic
 * for trailing LargeBoatPart riders. createBoatParts spawns them with offsets, and positionRider
 * places each one by rotating its offset with the boat's yaw. Size also sets the passenger count
 * check, the render distance and box, and what goes into saves and drops.
 */
package net.jalvivio.bulletsboats.entities.custom;

import javax.annotation.Nullable;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.item.ModItems;
import net.jalvivio.bulletsboats.item.custom.LargeBoatItem;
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

public class LargeBoat extends Boat {
    // 部件偏移：第一个部件偏移 0.0，之后每个部件间隔 1
    public static final EntityDataAccessor<Integer> SIZE = SynchedEntityData.m_135353_(LargeBoat.class, EntityDataSerializers.f_135028_);
    private static final double FIRST_PART_OFFSET = 0.0;
    private static final double PART_SPACING = 1.0;

    public LargeBoat(Level pLevel, double pX, double pY, double pZ) {
        super(pLevel, pX, pY, pZ);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SIZE, 1); // 默认尺寸设为 1
    }

    public LargeBoat(EntityType<? extends Boat> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // 仅在服务端执行转换，避免客户端重复生成实体
        if (!this.f_19853_.f_46443_ && this.m_6084_()) {
            // 创建方形船实体
            SquareBoat newBoat = ModEntityTypes.SQUARE_BOAT.get().m_20615_(this.f_19853_);
            if (newBoat != null) {
                // 复制位置和旋转
                newBoat.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                // 复制木材类型
                newBoat.m_28464_(this.m_28554_());
                newBoat.setWidth(0);
                newBoat.setLength(this.getSize());
                // 将新实体添加到世界
                this.f_19853_.m_7967_(newBoat);

                // 生成并配置部件
                newBoat.createBoatParts();
                // 移除原实体
                this.m_20153_();
                // Once this line runs, the original is gone, so on the server a live LargeBoat
                // becomes a SquareBoat on its first tick.
                this.m_146870_();
            }
        }
    }

    public int getSize() { return this.f_19804_.m_135370_(SIZE); }
    public void setSize(int size) { this.f_19804_.m_135381_(SIZE, size); }

    protected int m_213801_() {
        // Two plus two per size step: size 1 gives 4 and size 3 gives 8. positionRider compares
        // the passenger count against this value.
        return 2 + this.getSize() * 2;
    }

    public boolean m_6783_(double distance) {
        // The argument is compared with the square of 64 plus the visual length. Size 3 gives
        // length 2 and a limit of 66 squared, 4356. Sizes up to 2 clamp the length to 1, which
        // gives 65 squared, 4225.
        double length = Math.max(1.0, this.getVisualLength());
        double maxDistance = 64.0 + length;
        return distance < maxDistance * maxDistance;
    }

    @Override
    public AABB m_6921_() {
        double length = Math.max(1.0, this.getVisualLength());
        // Grows the box by the visual length (at least 1) on both horizontal axes and by 2
        // vertically, so parts trailing behind stay inside it.
        return super.m_6921_().m_82377_(length, 2.0, length);
    }


    @Override
    public Item m_38369_() {
        if (this.m_28554_() == Type.BAMBOO){
            return Items.f_244624_;
        } else {
            return ModItems.getLargeBoatItem(this.m_28554_());
        }
    }

    @Override
    public void m_213560_(DamageSource pDamageSource) {
        if (!this.f_19853_.f_46443_ && !this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_20124_(Pose.DYING);
            ItemStack boatStack = new ItemStack(m_38369_());
            this.m_19983_(boatStack);
            this.f_19853_.m_7605_(this, (byte)3);
        }
    }

    @Override
    public @Nullable ItemEntity m_19983_(ItemStack pStack) {
        // Only LargeBoatItem stacks get tagged, with the size and the wood type's name string.
        // Other drops, such as the bamboo item, pass through unchanged.
        if(pStack.m_41720_() instanceof LargeBoatItem){
            CompoundTag tag = pStack.m_41784_();
            tag.m_128405_("size", getSize());
            tag.m_128359_("plankType", this.m_28554_().m_7912_());
        }
        return this.m_5552_(pStack, 0.0F);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A save without this key keeps the default size of 1.
        if(pCompound.m_128441_("size")){
            this.setSize(pCompound.m_128451_("size"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("size", this.getSize());
    }



    public void m_19956_(Entity pPassenger, Entity.MoveFunction pCallback) {
        if (this.m_20363_(pPassenger)) {
            if (pPassenger instanceof LargeBoatPart part) {
                if (part.getOffset() != null){
                    this.position(part, Entity::m_6034_);
                } else {
                    super.m_19956_(pPassenger, pCallback);
                }
            } else {
                float playerOffset = this.m_213802_();
                float heightOffset = (float)((this.m_213877_() ? 0.01F : this.m_6048_()) + pPassenger.m_6049_());
                // The passenger count includes parts, but the index below skips them, so riders
                // are numbered only among non-part passengers. Index 0 sits at 0.2, index 2 sits
                // at -1.8, and animals get a further 0.2.
                if (this.m_20197_().size() > 1) {
                    int passengerIndex = this.m_20197_().stream().filter(e -> !(e instanceof LargeBoatPart)).toList().indexOf(pPassenger);
                    if (passengerIndex == 0) {
                        playerOffset = 0.2F;
                    } else {
                        playerOffset = -0.9F * passengerIndex;
                    }
                    if (pPassenger instanceof Animal) {
                        playerOffset += 0.2F;
                    }
                }

                Vec3 seatOffset = (new Vec3(playerOffset, 0.0, 0.0)).m_82524_(-this.m_146908_() * 0.017453292F - 1.5707964F);
                pCallback.m_20372_(pPassenger, this.m_20185_() + seatOffset.f_82479_, this.m_20186_() + heightOffset, this.m_20189_() + seatOffset.f_82481_);
                pPassenger.m_6034_(this.m_20185_() + seatOffset.f_82479_, this.m_20186_() + heightOffset, this.m_20189_() + seatOffset.f_82481_);
                pPassenger.m_146922_(pPassenger.m_146908_() + this.f_38266_);
                pPassenger.m_5616_(pPassenger.m_6080_() + this.f_38266_);
                this.m_38321_(pPassenger);
                // Animals turn 90 or 270 degrees, depending on whether their entity id is even or
                // odd, but only when the passenger count equals the size-based count above.
                if (pPassenger instanceof Animal && this.m_20197_().size() == this.m_213801_()) {
                    int turnAngle = pPassenger.m_19879_() % 2 == 0 ? 90 : 270;
                    pPassenger.m_5618_(((Animal)pPassenger).f_20883_ + turnAngle);
                    pPassenger.m_5616_(pPassenger.m_6080_() + turnAngle);
                }

            }
        }
    }

    private void position(LargeBoatPart part, MoveFunction moveFunction) {
        if(this.m_20363_(part)){
            part.m_146922_(this.m_146908_());
            part.m_5616_(this.m_6080_());
            // Rotates the part's horizontal offset by the negated yaw. Offset (0,0,-2) stays at x
            // 0, z -2 when yaw is 0, and becomes x 2, z 0 when yaw is 90. The vertical offset is
            // added without rotation.
            float yaw = -this.m_146908_();
            Vec3 offset = part.getOffset();
            double rotatedX = Mth.m_14089_((float) Math.toRadians(yaw)) * offset.f_82479_ + Mth.m_14031_((float) Math.toRadians(yaw)) * offset.f_82481_;
            double rotatedZ = -Mth.m_14031_((float) Math.toRadians(yaw)) * offset.f_82479_ + Mth.m_14089_((float) Math.toRadians(yaw)) * offset.f_82481_;
            moveFunction.m_20372_(part, rotatedX + this.m_20185_(), this.m_20186_() + offset.f_82480_, rotatedZ + this.m_20189_());
        }

    }


    public void createBoatParts() {
        int numParts = this.getSize();
        for (int i = 0; i < numParts; i++) {
            LargeBoatPart part = new LargeBoatPart(ModEntityTypes.LARGE_BOAT_PART.get(), this.f_19853_);
            // 配置部件位置（例如在大船后方生成）
            double partZ = -(FIRST_PART_OFFSET + (PART_SPACING * i));
            part.setOffset(new Vec3(0, 0, partZ));
            part.setIndex(i+1);
            // Each part is added to the world and then mounted, which makes it a passenger that
            // positionRider places by its offset.
            this.f_19853_.m_7967_(part);
            part.m_20329_(this);  // 部件骑乘在大船上
        }
    }


    private double getVisualLength() {
        // Negative sizes clamp to 0. The length spans from the first part to the last, so size 1
        // gives 0 and size 4 gives 3.
        int segments = Math.max(0, this.getSize());
        return FIRST_PART_OFFSET + PART_SPACING * Math.max(0, segments - 1);
    }

    @Override
    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        return super.m_6096_(pPlayer, pHand);
    }
}
