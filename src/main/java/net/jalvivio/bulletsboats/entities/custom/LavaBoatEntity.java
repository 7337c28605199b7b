/*
 * A boat that floats on lava as well as water, keeps its riders from burning and settles itself
 * onto the lava surface. Each tick, the server first clears rider fire and renews a short, hidden
 * fire resistance effect. Then, on both sides, the boat is lifted to the top of any lava column
 * under it and its sinking is stopped. Last, the server sometimes puts smoke and lava particles
 * around the boat while it is in or just above lava.
 */
package net.jalvivio.bulletsboats.entities.custom;

import net.jalvivio.bulletsboats.item.ModItems;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class LavaBoatEntity extends Boat {
    private static final int MAX_LAVA_COLUMN_SCAN = 64;

    private static final int FIRE_PROTECTION_TICKS = 20;        // baseline duration
    private static final int FIRE_PROTECTION_TOPUP_BELOW = 10;  // refresh if remaining < this

    public LavaBoatEntity(EntityType<? extends Boat> pEntityType, Level pLevel) {
        // The supplier gives the item this boat is linked to, the lava boat item.
        super(pEntityType, pLevel, () -> ModItems.LAVA_BOAT.get());
    }

    public boolean canBoatInFluid(@NotNull net.minecraft.world.level.material.FluidState state) {
        return state.is(net.minecraft.tags.FluidTags.WATER) || state.is(net.minecraft.tags.FluidTags.LAVA);
    }

    @Override
    public boolean canBoatInFluid(net.minecraftforge.fluids.FluidType type) {
        // Keeps every fluid type the base boat allows and adds Forge's lava type.
        return super.canBoatInFluid(type) || type == net.minecraftforge.common.ForgeMod.LAVA_TYPE.get();
    }

    @Override
    protected void positionRider(@NotNull Entity passenger, Entity.@NotNull MoveFunction moveFunction) {
        super.positionRider(passenger, moveFunction);
        // Puts out the rider each time its position is set, on top of the per-tick protection
        // below.
        if (passenger.getRemainingFireTicks() > 0) passenger.clearFire();
    }

    private void protectPassengersFromFire() {
        for (var passenger : this.getPassengers()) {
            if (passenger.getRemainingFireTicks() > 0) passenger.clearFire();

            if (passenger instanceof LivingEntity living) {
                var current = living.getEffect(MobEffects.FIRE_RESISTANCE);
                // The effect is renewed only once it is missing or has under 10 ticks left, so the
                // 20-tick effect never runs out. The three false flags make it non-ambient, with
                // no particles and no icon.
                if (current == null || current.getDuration() < FIRE_PROTECTION_TOPUP_BELOW) {
                    // Top up a short, hidden fire resistance effect
                    living.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, FIRE_PROTECTION_TICKS, 0, false, false, false));
                }
            }
        }
    }

    @Override
    public void tick() {
        super.tick();

        if (!this.level().isClientSide()) {
            this.protectPassengersFromFire();
        }

        // Sampling 0.05 below the boat means a boat sitting exactly on a block boundary still
        // finds the lava under it.
        var p = net.minecraft.core.BlockPos.containing(this.getX(), this.getY() - 0.05, this.getZ());
        var fs = this.level().getFluidState(p);

        if (fs.is(net.minecraft.tags.FluidTags.LAVA)) {
            // find top of lava column
            var top = p;
            int i = 0;
            // Climbs while the cell above is also lava, at most 64 steps. For example, lava from
            // y=10 up to y=13 with the boat at y=10 gives top y=13.
            while (i < MAX_LAVA_COLUMN_SCAN && this.level().getFluidState(top.above()).is(net.minecraft.tags.FluidTags.LAVA)) {
                top = top.above();
                i++;
            }

            // Use the topmost lava cell, not the one under us
            var topState = this.level().getFluidState(top);
            // The surface is the block's y plus the fluid height in it, for example 13 + 0.875 =
            // 13.875.
            double surface = top.getY() + topState.getHeight(this.level(), top);

            // when below the surface, lift onto it and stop sinking
            if (this.getY() < surface + 0.02) {
                // A boat at 13.5 goes to 13.895, and only downward speed is zeroed. Horizontal and
                // upward motion are kept.
                this.setPos(this.getX(), surface + 0.02, this.getZ());
                var dm = this.getDeltaMovement();
                if (dm.y < 0) this.setDeltaMovement(dm.x, 0, dm.z);
            }
        }

        if (this.level() instanceof net.minecraft.server.level.ServerLevel server) {
            // Checks both the boat's own block and the one below, so a boat resting on the surface
            // still counts as on lava.
            var onLava = server.getFluidState(this.blockPosition()).is(net.minecraft.tags.FluidTags.LAVA)
                    || server.getFluidState(this.blockPosition().below()).is(net.minecraft.tags.FluidTags.LAVA);
            if (onLava) {
                // Smoke appears on about 1 tick in 20, on a ring 1 to 1.6 blocks from the boat at
                // a random angle.
                if (this.random.nextInt(20) == 0) {
                    double ang = this.random.nextDouble() * Math.PI * 2.0;
                    double rad = 1.0 + this.random.nextDouble() * 0.6;
                    double px = this.getX() + Math.cos(ang) * rad;
                    double pz = this.getZ() + Math.sin(ang) * rad;
                    server.sendParticles(net.minecraft.core.particles.ParticleTypes.SMOKE, px, this.getY(), pz, 1, 0.0, 0.02, 0.0, 0.0);
                }
                // Lava particles appear on about 1 tick in 60, on the same kind of ring, with zero
                // spread and zero speed.
                if (this.random.nextInt(60) == 0) {
                    double ang = this.random.nextDouble() * Math.PI * 2.0;
                    double rad = 1.0 + this.random.nextDouble() * 0.6;
                    double px = this.getX() + Math.cos(ang) * rad;
                    double pz = this.getZ() + Math.sin(ang) * rad;
                    server.sendParticles(net.minecraft.core.particles.ParticleTypes.LAVA, px, this.getY(), pz, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }
}
