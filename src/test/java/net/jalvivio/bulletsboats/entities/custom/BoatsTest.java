/*
 * Exercises the boat items and entities on a server Level over a 17 by 17 sea. Placing covers each
 * boat type and the pass and fail cases, and a large boat turns into a square boat whose old parts
 * time out. Fish are caught only while moving through water, and tests check what breaking drops,
 * what saving keeps, tooltips and lookups by wood. Each test gets a fresh level and player from
 * setUp, and use puts the stack in the main hand before calling its item's m_7203_.
 */
package net.jalvivio.bulletsboats.entities.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BoatsTest {
    private Level level;
    private Player player;

    /** A sea at y 63 around the origin, and a player above it looking straight down. */
    @BeforeEach
    void setUp() {
        ModLoader.client();
        level = new Level(false);
        // x and z run from -8 to 8 inclusive at y 63, so placements near the origin land on water.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.water.add(new BlockPos(x, 63, z));
        player = new Player(level);
        // The yaw of 30 is what a placed boat is expected to copy, as
        // largeBoatIsPlacedWithItsSizeAndParts checks.
        player.m_7678_(0.5, 65, 0.5, 30, 90);
        level.m_7967_(player);
    }

    private InteractionResult use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    private <T> List<T> all(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static ItemStack tagged(Item item, String key, int value) {
        // Two items, so that one placement leaves a stack of 1 whose tag can still be read.
        ItemStack stack = new ItemStack(item, 2);
        stack.m_41784_().m_128405_(key, value);
        return stack;
    }

    private ItemStack breakAndDrop(Boat boat) {
        level.m_7967_(boat);
        boat.m_6469_(new DamageSource(), 5.0F);
        assertTrue(boat.m_213877_());
        // The newest ItemEntity is the last one in level.entities, so this returns this boat's
        // drop even after earlier drops in the same test.
        return all(ItemEntity.class).get(all(ItemEntity.class).size() - 1).getItem();
    }

    @Test
    void largeBoatIsPlacedWithItsSizeAndParts() {
        ItemStack stack = tagged(ModItems.LARGE_BOAT_SPRUCE.get(), "size", 3);
        assertEquals(InteractionResult.CONSUME, use(stack));

        LargeBoat boat = all(LargeBoat.class).get(0);
        assertEquals(Boat.Type.SPRUCE, boat.m_28554_());
        assertEquals(30.0F, boat.m_146908_());
        assertEquals(3, boat.getSize());
        // A size-3 large boat gets three parts one block apart along z, at 0, -1 and -2; adding
        // 0.0 turns a -0.0 offset into 0.0 so the lists compare equal.
        assertEquals(List.of(0.0, -1.0, -2.0), boat.m_20197_().stream().map(p -> ((LargeBoatPart) p).getOffset().f_82481_ + 0.0).toList());
        assertEquals(1, stack.getCount());
        // Placing also writes the boat's wood into the stack's tag as plankType.
        assertEquals("spruce", stack.m_41783_().m_128461_("plankType"));

        player.m_150110_().f_35937_ = true;
        // The first boat leaves the level so the second placement does not meet it; with f_35937_
        // set the count stays at 1.
        level.entities.remove(boat);
        assertEquals(InteractionResult.CONSUME, use(stack));
        assertEquals(1, stack.getCount());
    }

    @Test
    void placingPassesOnAMissAndFailsWhereTheBoatDoesNotFit() {
        // With the pitch turned from 90 to -90 the player no longer looks at the water, and the
        // large boat passes.
        player.m_7678_(0.5, 65, 0.5, 0, -90);
        assertEquals(InteractionResult.PASS, use(new ItemStack(ModItems.LARGE_BOAT.get())));
        player.m_7678_(0.5, 65, 0.5, 0, 90);
        // A solid block one east of the hit point at y 64 sits inside the new boat's box, so both
        // square and fish boats fail there and nothing is added.
        level.solid.add(new BlockPos(1, 64, 0));
        assertEquals(InteractionResult.FAIL, use(new ItemStack(ModItems.SQUARE_BOAT.get())));
        assertEquals(InteractionResult.FAIL, use(new ItemStack(ModItems.FISH_BOAT.get())));
        assertTrue(all(Boat.class).isEmpty());
    }

    @Test
    void placingFailsWhileThePlayerIsInsideAnEntity() {
        Boat blocker = ModEntityTypes.FISH_BOAT.get().m_20615_(level);
        // At y 66.2 the blocker's grown box holds the eye of the player standing at 65, so placing
        // passes and only the blocker exists.
        blocker.m_6034_(0.5, 66.2, 0.5);
        level.m_7967_(blocker);
        assertEquals(InteractionResult.PASS, use(new ItemStack(ModItems.FISH_BOAT.get())));
        assertEquals(1, all(Boat.class).size());
    }

    @Test
    void largeBoatTurnsIntoASquareBoatAndItsPartsDie() {
        use(tagged(ModItems.LARGE_BOAT_BIRCH.get(), "size", 3));
        LargeBoat large = all(LargeBoat.class).get(0);
        List<Entity> oldParts = large.m_20197_();
        // One server tick replaces the large boat: it is removed, and a square boat of width 0 and
        // length 3 takes its wood, x and yaw.
        level.tick();

        assertTrue(large.m_213877_());
        SquareBoat square = all(SquareBoat.class).get(0);
        assertEquals(0, square.getWidth());
        assertEquals(3, square.getLength());
        assertEquals(Boat.Type.BIRCH, square.m_28554_());
        assertEquals(large.m_20185_(), square.m_20185_());
        assertEquals(large.m_146908_(), square.m_146908_());
        // The filter counts only SquareBoatPart passengers, three for length 3.
        assertEquals(3, square.m_20197_().stream().filter(SquareBoatPart.class::isInstance).count());
        // Orphaned in the first tick, the parts count down from it: 20 ticks in all.
        for (int i = 0; i < 18; i++) level.tick();
        // After 1 + 18 = 19 ticks every old part is still present; the next tick, the 20th,
        // removes them all.
        assertTrue(oldParts.stream().noneMatch(Entity::m_213877_));
        level.tick();
        assertTrue(oldParts.stream().allMatch(Entity::m_213877_));
    }

    @Test
    void squareBoatPartsFollowItsWidthAndLength() {
        ItemStack stack = tagged(ModItems.SQUARE_BOAT_OAK.get(), "width", 1);
        stack.m_41783_().m_128405_("length", 2);
        use(stack);
        SquareBoat boat = all(SquareBoat.class).get(0);
        List<String> offsets = new ArrayList<>();
        for (Entity part : boat.m_20197_()) {
            SquareBoatPart p = (SquareBoatPart) part;
            offsets.add(p.getIndex() + ":" + p.getOffset().f_82479_ + "," + p.getOffset().f_82481_);
        }
        // Width 1 and length 2 lay parts on a grid 1.0 apart on x and 1.75 apart on z. No part
        // holds index 0, the cell at 0,0, so indices run 1 to 5, filling x 0 before x -1.
        assertEquals(List.of("1:0.0,-1.75", "2:0.0,-3.5", "3:-1.0,0.0", "4:-1.0,-1.75", "5:-1.0,-3.5"), offsets);

        // A size tag beside width and length takes over the width: 3 instead of 1.
        stack.m_41783_().m_128405_("size", 3);
        level.entities.clear();
        use(stack);
        assertEquals(3, all(SquareBoat.class).get(0).getWidth());
    }

    @Test
    void fishBoatCatchesFishOnlyWhileDrivenThroughWater() {
        use(new ItemStack(ModItems.FISH_BOAT.get()));
        FishBoatEntity boat = all(FishBoatEntity.class).get(0);
        assertEquals(Boat.Type.OAK, boat.m_28554_());
        // After m_6096_ the player's inventory is where catches are expected to go.
        assertEquals(InteractionResult.CONSUME, boat.m_6096_(player, InteractionHand.MAIN_HAND));
        List<Item> fish = List.of(Items.f_42526_, Items.f_42527_, Items.f_42528_, Items.f_42529_);

        // The first tick counts as a move from the boat's starting block; let it pass.
        boat.m_6034_(0.5, 63.9, 0.5);
        level.tick();
        player.inventory.clear();
        // Two hundred ticks standing still in water catch nothing.
        for (int i = 0; i < 200; i++) level.tick();
        assertTrue(player.inventory.isEmpty());
        for (int i = 0; i < 200; i++) {
            // Alternating x between 0.5 and 1.5 moves the boat a block each tick, but at y 70 it
            // is out of the water and still catches nothing.
            boat.m_6034_(0.5 + i % 2, 70, 0.5);
            level.tick();
        }
        assertTrue(player.inventory.isEmpty());

        // Two thousand moving ticks at y 63.9, inside the water blocks at y 63, must give at least
        // one catch, each one of the four fish items.
        for (int i = 0; i < 2000; i++) {
            boat.m_6034_(0.5 + i % 2, 63.9, 0.5);
            level.tick();
        }
        assertFalse(player.inventory.isEmpty());
        assertTrue(player.inventory.stream().allMatch(stack -> fish.contains(stack.m_41720_())));

        while (player.inventory.size() < Player.INVENTORY_SIZE) player.inventory.add(new ItemStack(Items.f_42742_));
        for (int i = 0; i < 2000; i++) {
            boat.m_6034_(0.5 + i % 2, 63.9, 0.5);
            level.tick();
        }
        assertTrue(all(ItemEntity.class).stream().anyMatch(drop -> fish.contains(drop.getItem().m_41720_())));
    }

    @Test
    void brokenBoatsDropTheirItems() {
        LargeBoat large = ModEntityTypes.LARGE_BOAT.get().m_20615_(level);
        large.setSize(2);
        large.m_28464_(Boat.Type.SPRUCE);
        // A size-2 spruce large boat drops the spruce large boat item carrying size 2 and
        // plankType spruce.
        ItemStack drop = breakAndDrop(large);
        assertSame(ModItems.LARGE_BOAT_SPRUCE.get(), drop.m_41720_());
        assertEquals(2, drop.m_41783_().m_128451_("size"));
        assertEquals("spruce", drop.m_41783_().m_128461_("plankType"));

        SquareBoat square = ModEntityTypes.SQUARE_BOAT.get().m_20615_(level);
        square.setWidth(2);
        square.setLength(1);
        square.m_28464_(Boat.Type.BIRCH);
        drop = breakAndDrop(square);
        assertSame(ModItems.SQUARE_BOAT_BIRCH.get(), drop.m_41720_());
        // The square boat's tag holds exactly width, length and plankType, in that order.
        assertEquals("{width=2, length=1, plankType=birch}", drop.m_41783_().toString());

        // Bamboo large and square boats both drop Items.f_244624_ with no tag, unlike the other
        // woods.
        for (Boat bamboo : List.<Boat>of(ModEntityTypes.LARGE_BOAT.get().m_20615_(level), ModEntityTypes.SQUARE_BOAT.get().m_20615_(level))) {
            bamboo.m_28464_(Boat.Type.BAMBOO);
            drop = breakAndDrop(bamboo);
            assertSame(Items.f_244624_, drop.m_41720_());
            assertFalse(drop.m_41782_());
        }

        FishBoatEntity fish = ModEntityTypes.FISH_BOAT.get().m_20615_(level);
        fish.m_28464_(Boat.Type.SPRUCE);
        // A spruce fish boat drops f_42742_, while a fish boat left at its created type drops the
        // fish boat item.
        assertSame(Items.f_42742_, breakAndDrop(fish).m_41720_());
        assertSame(ModItems.FISH_BOAT.get(), breakAndDrop(ModEntityTypes.FISH_BOAT.get().m_20615_(level)).m_41720_());
    }

    @Test
    void sizesAndPartsSurviveSaving() {
        LargeBoat large = ModEntityTypes.LARGE_BOAT.get().m_20615_(level);
        large.setSize(4);
        LargeBoat loaded = ModEntityTypes.LARGE_BOAT.get().m_20615_(level);
        // saved writes an entity into a fresh tag so a second entity of the same type can read it
        // back.
        loaded.m_7378_(saved(large::m_7380_));
        assertEquals(4, loaded.getSize());

        SquareBoat square = ModEntityTypes.SQUARE_BOAT.get().m_20615_(level);
        square.setWidth(3);
        square.setLength(2);
        CompoundTag tag = saved(square::m_7380_);
        SquareBoat loadedSquare = ModEntityTypes.SQUARE_BOAT.get().m_20615_(level);
        loadedSquare.m_7378_(tag);
        assertEquals(List.of(3, 2), List.of(loadedSquare.getWidth(), loadedSquare.getLength()));
        // As with the item tag, a size entry read into a square boat overrides the saved width: 5
        // instead of 3.
        tag.m_128405_("size", 5);
        loadedSquare.m_7378_(tag);
        assertEquals(5, loadedSquare.getWidth());

        SquareBoatPart part = ModEntityTypes.SQUARE_BOAT_PART.get().m_20615_(level);
        part.setOffset(new Vec3(-1.0, 0.0, -3.5));
        part.setIndex(4);
        SquareBoatPart loadedPart = ModEntityTypes.SQUARE_BOAT_PART.get().m_20615_(level);
        loadedPart.m_7378_(saved(part::m_7380_));
        // A square part keeps its index and both offset axes through saving; a large part keeps
        // its index and z offset.
        assertEquals(List.of(4, -1.0, -3.5), List.of(loadedPart.getIndex(), loadedPart.getOffset().f_82479_, loadedPart.getOffset().f_82481_));
        LargeBoatPart largePart = ModEntityTypes.LARGE_BOAT_PART.get().m_20615_(level);
        largePart.setOffset(new Vec3(0.0, 0.0, -2.0));
        largePart.setIndex(3);
        LargeBoatPart loadedLargePart = ModEntityTypes.LARGE_BOAT_PART.get().m_20615_(level);
        loadedLargePart.m_7378_(saved(largePart::m_7380_));
        assertEquals(List.of(3, -2.0), List.of(loadedLargePart.getIndex(), loadedLargePart.getOffset().f_82481_));
    }

    private static CompoundTag saved(Consumer<CompoundTag> writer) {
        CompoundTag tag = new CompoundTag();
        writer.accept(tag);
        return tag;
    }

    @Test
    void tooltipsShowSizeAndWood() {
        List<Component> lines = new ArrayList<>();
        ItemStack large = tagged(ModItems.LARGE_BOAT_SPRUCE.get(), "size", 3);
        large.m_41720_().m_7373_(large, level, lines, null);
        // A stored size of 3 is shown as 5, so the tooltip number is not the raw tag value; both
        // lines stay translation keys.
        assertEquals(List.of("tooltip.size: 5", "tooltip.woodtype: spruce"), lines.stream().map(Component::getString).toList());

        lines.clear();
        ItemStack square = new ItemStack(ModItems.SQUARE_BOAT_OAK.get());
        square.m_41720_().m_7373_(square, level, lines, null);
        // An untagged oak square boat shows width 2 and length 1 as literal text, while the wood
        // line is still a key.
        assertEquals(List.of("Width: 2", "Length: 1", "tooltip.woodtype: oak"), lines.stream().map(Component::getString).toList());
    }

    @Test
    void itemsAreLookedUpByWood() {
        assertSame(ModItems.LARGE_BOAT_MANGROVE.get(), ModItems.getLargeBoatItem(Boat.Type.MANGROVE));
        // Bamboo has no items of its own, so both lookups give back the plain boat items.
        assertSame(ModItems.LARGE_BOAT.get(), ModItems.getLargeBoatItem(Boat.Type.BAMBOO));
        assertSame(ModItems.SQUARE_BOAT.get(), ModItems.getSquareBoatItem(Boat.Type.BAMBOO));
        ItemStack bamboo = ModItems.createLargeBoatStack("bamboo").orElseThrow();
        assertSame(ModItems.LARGE_BOAT.get(), bamboo.m_41720_());
        assertEquals("bamboo", bamboo.m_41783_().m_128461_("plankType"));
        assertSame(ModItems.SQUARE_BOAT_CHERRY.get(), ModItems.createSquareBoatStack("cherry").orElseThrow().m_41720_());
        // Wood names match case-sensitively, so "Oak" gives nothing, and an unknown wood such as
        // teak gives an empty Optional too.
        assertEquals(Optional.empty(), ModItems.createSquareBoatStack("Oak"));
        assertEquals(Optional.empty(), ModItems.createLargeBoatStack("teak"));
    }
}
