/*
 * Checks where riders sit on square and large boats and how boat parts treat mobs near them, using
 * two small entity types built here. Pig is a 0.9 by 0.9 Animal and Fish a 0.5 by 0.5 WaterAnimal,
 * so the tests can tell a mob that is pulled aboard from ones that are pushed away. Boats stand at
 * x 10, z 20, and offset rounds a rider's position relative to the boat to two decimals so float
 * noise cannot break the comparisons.
 */
package net.jalvivio.bulletsboats.entities.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SeatingTest {
    static class Pig extends Animal {
        static final EntityType<Pig> TYPE = EntityType.Builder.<Pig>m_20704_(Pig::new, MobCategory.MISC).m_20699_(0.9F, 0.9F).m_20712_("test:pig");

        Pig(EntityType<Pig> type, Level level) {
            super(type, level);
        }
    }

    static class Fish extends WaterAnimal {
        static final EntityType<Fish> TYPE = EntityType.Builder.<Fish>m_20704_(Fish::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("test:fish");

        Fish(EntityType<Fish> type, Level level) {
            super(type, level);
        }
    }

    private Level level;

    @BeforeEach
    void setUp() {
        ModLoader.client();
        level = new Level(false);
    }

    private <T extends Entity> T add(T entity, double x, double z) {
        entity.m_6034_(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    private SquareBoat squareBoat(int width, int length, float yaw) {
        SquareBoat boat = add(ModEntityTypes.SQUARE_BOAT.get().m_20615_(level), 10, 20);
        boat.setWidth(width);
        boat.setLength(length);
        boat.m_146922_(yaw);
        boat.createBoatParts();
        return boat;
    }

    private static List<Double> offset(Entity rider, Entity boat) {
        return List.of(Math.round((rider.m_20185_() - boat.m_20185_()) * 100) / 100.0, Math.round((rider.m_20189_() - boat.m_20189_()) * 100) / 100.0);
    }

    @Test
    void squareBoatSeatsTwoRidersAUnitInIdOrderTurnedWithTheBoat() {
        SquareBoat boat = squareBoat(1, 0, 90.0F);
        Entity first = new Player(level);
        Entity second = new Pig(Pig.TYPE, level);
        Entity third = new Player(level);
        // Mounting in the order third, second, first still seats first at (-0.2, 0), so the seat a
        // rider gets does not follow mounting order.
        for (Entity rider : List.of(third, second, first)) assertTrue(rider.m_20329_(boat));
        level.tick();
        assertEquals(List.of(-0.2, 0.0), offset(first, boat));
        // With yaw 90 on a width-1, length-0 boat the pig sits at (0.6, 0.2) and the third rider a
        // full unit off at z -1.0.
        assertEquals(List.of(0.6, 0.2), offset(second, boat));
        assertEquals(List.of(-0.2, -1.0), offset(third, boat));

        assertTrue(new Player(level).m_20329_(boat));
        // A fourth rider fits but a fifth is refused, and the boat then carries five passengers:
        // four riders plus the one part a 2-cell boat has.
        assertFalse(new Player(level).m_20329_(boat));
        assertEquals(5, boat.m_20197_().size());
    }

    @Test
    void largeBoatSeatsRidersAlongTheHullAndTurnsAnimalsWhenFull() {
        // On a client level, where the large boat is not turned into a square one.
        level = new Level(true);
        LargeBoat boat = add(ModEntityTypes.LARGE_BOAT.get().m_20615_(level), 10, 20);
        boat.createBoatParts();
        Player first = new Player(level);
        Player second = new Player(level);
        Pig pig = new Pig(Pig.TYPE, level);
        for (Entity rider : List.of(first, second)) rider.m_20329_(boat);
        level.tick();
        // The first two riders sit 1.1 apart along z, at 0.2 and -0.9.
        assertEquals(List.of(0.0, 0.2), offset(first, boat));
        assertEquals(List.of(0.0, -0.9), offset(second, boat));

        pig.m_20329_(boat);
        // Once the pig has mounted as the third rider, another player is refused.
        assertFalse(new Player(level).m_20329_(boat));
        boat.m_7332_(pig);
        assertEquals(List.of(0.0, -1.6), offset(pig, boat));
        // m_7332_ puts the pig at z -1.6 and turns f_20883_ to 90 for an even id and 270 for an
        // odd one.
        assertEquals(pig.m_19879_() % 2 == 0 ? 90.0F : 270.0F, pig.f_20883_);
    }

    @Test
    void partsPullSmallMobsAboardWhileThereIsRoomAndPushTheRest() {
        SquareBoat boat = squareBoat(0, 1, 0.0F);
        level.tick();
        Entity part = boat.m_20197_().get(0);
        // Pig, player and fish each start 0.3 from the first part, the pig along z and the other
        // two along x.
        Pig pig = add(new Pig(Pig.TYPE, level), part.m_20185_(), part.m_20189_() + 0.3);
        Player player = add(new Player(level), part.m_20185_() + 0.3, part.m_20189_());
        Fish fish = add(new Fish(Fish.TYPE, level), part.m_20185_() - 0.3, part.m_20189_());
        level.tick();
        assertSame(boat, pig.m_20202_());
        for (Entity pushed : List.of(player, fish)) {
            // Player and fish stay off the boat and get an x velocity, the axis along which they
            // started offset.
            assertFalse(pushed.m_20159_());
            assertNotEquals(0.0, pushed.getDeltaMovement().f_82479_);
        }

        // Three more players fill the four seats beside the pig, so a pig arriving now is pushed
        // along z instead of pulled in.
        for (int i = 0; i < 3; i++) new Player(level).m_20329_(boat);
        Pig late = add(new Pig(Pig.TYPE, level), part.m_20185_(), part.m_20189_() - 0.3);
        level.tick();
        assertFalse(late.m_20159_());
        assertNotEquals(0.0, late.getDeltaMovement().f_82481_);
    }

    @Test
    void partsPassHitsAndUseToTheirBoat() {
        SquareBoat boat = squareBoat(1, 1, 0.0F);
        Entity part = boat.m_20197_().get(2);
        Player player = new Player(level);
        // Using the third part of a 1 by 1 boat seats the player on the boat itself, and damaging
        // that part removes the boat and empties its passengers.
        assertEquals(InteractionResult.CONSUME, part.m_6096_(player, InteractionHand.MAIN_HAND));
        assertSame(boat, player.m_20202_());

        part.m_6469_(new DamageSource(), 5.0F);
        assertTrue(boat.m_213877_());
        assertTrue(boat.m_20197_().isEmpty());
    }
}
