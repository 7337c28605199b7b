/*
 * Drives seat shifting from key to rider on two levels. A key click is posted through an END
 * client tick on MinecraftForge.EVENT_BUS, and a tick of the server level then applies the change.
 * Which seat the rider holds shows only through its m_146892_ eye position, which press returns
 * after each round.
 */
package net.jalvivio.bulletsboats.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.jalvivio.bulletsboats.entities.ModEntityTypes;
import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SeatShiftTest {
    /**
     * The server level holding the four-seat boat; press ticks it once so a requested shift is
     * applied before the eye is read.
     */
    private Level server;
    private ServerPlayer rider;

    /** A server boat of four seats (width 0, length 1) with another rider before the player, and the client's player in a boat of its own. */
    @BeforeEach
    void setUp() {
        ModLoader.client();
        server = new Level(false);
        SquareBoat boat = ModEntityTypes.SQUARE_BOAT.get().m_20615_(server);
        boat.setWidth(0);
        boat.setLength(1);
        server.m_7967_(boat);
        boat.createBoatParts();
        new Player(server).m_20329_(boat);
        rider = new ServerPlayer(server);
        rider.m_20329_(boat);
        Level client = new Level(true);
        LocalPlayer local = new LocalPlayer(client);
        // The client's player rides a boat on the client level of its own; the last test shows a
        // press while not riding it changes nothing.
        local.m_20329_(ModEntityTypes.SQUARE_BOAT.get().m_20615_(client));
        Minecraft.m_91087_().f_91074_ = local;
        // Ties this client to rider, the second player in the server boat, whose eye press reads.
        Minecraft.m_91087_().serverPlayer = rider;
    }

    private Vec3 press(int key) {
        // GLFW_KEY_UNKNOWN is none of R, J or K, so pressing it only ticks and reads the current
        // seat.
        KeyMapping.click(key);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        server.tick();
        return rider.m_146892_();
    }

    @Test
    void forwardKeyMovesTheRiderOneSeatForward() {
        Vec3 before = press(GLFW.GLFW_KEY_UNKNOWN);
        Vec3 after = press(GLFW.GLFW_KEY_J);
        // One J moves the eye 0.8 along z, and a second J leaves it where it is, so J stops at the
        // front.
        assertEquals(0.8, after.f_82481_ - before.f_82481_, 1.0E-6);
        assertEquals(after.toString(), press(GLFW.GLFW_KEY_J).toString());
        press(GLFW.GLFW_KEY_K);
        // One K after two J presses returns to the starting seat, so K steps back the same 0.8.
        assertEquals(before.toString(), press(GLFW.GLFW_KEY_UNKNOWN).toString());
    }

    @Test
    void shiftKeyCyclesThroughEverySeatAndWraps() {
        List<String> seats = new ArrayList<>();
        seats.add(press(GLFW.GLFW_KEY_UNKNOWN).toString());
        for (int i = 0; i < 4; i++) seats.add(press(GLFW.GLFW_KEY_R).toString());
        // Four R presses on four seats give four distinct eye positions, and the fourth lands back
        // on the first, so R wraps.
        assertEquals(4, new HashSet<>(seats).size());
        assertEquals(seats.get(0), seats.get(4));
    }

    @Test
    void stepsPastTheBackSeatOrWhileNotRidingChangeNothing() {
        press(GLFW.GLFW_KEY_K);
        Vec3 back = press(GLFW.GLFW_KEY_K);
        // Two K presses reach the back seat; a third leaves the eye unchanged.
        assertEquals(back.toString(), press(GLFW.GLFW_KEY_K).toString());

        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        Entity clientBoat = local.m_20202_();
        local.stopRiding();
        assertEquals(back.toString(), press(GLFW.GLFW_KEY_J).toString());
        // The press was consumed, not kept for a later tick in the boat.
        local.m_20329_(clientBoat);
        assertEquals(back.toString(), press(GLFW.GLFW_KEY_UNKNOWN).toString());
    }
}
