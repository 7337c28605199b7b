/*
 * Declares three client key mappings for shifting seats, registers them on the mod bus, and polls
 * them at the end of each client tick from the nested GameBus class on the Forge bus. For each
 * mapping, while m_90859_ returns true, it sends a SeatShiftMessage to the server with code 0, 1
 * or 2. A message is sent only when the local player exists and m_20202_ returns a SquareBoat.
 */
package net.jalvivio.bulletsboats.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.jalvivio.bulletsboats.BulletsBoats;
import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.jalvivio.bulletsboats.network.ModNetworking;
import net.jalvivio.bulletsboats.network.SeatShiftMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = BulletsBoats.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModKeyMappings {
    public static final String CATEGORY = "key.categories.bulletsboats";

    /**
     * Unlike the two mappings below, this one passes no conflict context, while those two are
     * limited to IN_GAME.
     */
    public static final KeyMapping SHIFT_SEAT = new KeyMapping(
            "key.bulletsboats.shift_seat",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            CATEGORY
    );

    public static final KeyMapping SEAT_FORWARD = new KeyMapping(
            "key.bulletsboats.seat_forward",
            net.minecraftforge.client.settings.KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            CATEGORY
    );

    public static final KeyMapping SEAT_BACK = new KeyMapping(
            "key.bulletsboats.seat_back",
            net.minecraftforge.client.settings.KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            CATEGORY
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SHIFT_SEAT);
        event.register(SEAT_FORWARD);
        event.register(SEAT_BACK);
    }

    @Mod.EventBusSubscriber(modid = BulletsBoats.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class GameBus {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Handling only the END phase means each tick runs the polling once, not once per
            // phase.
            if (event.phase != TickEvent.Phase.END) return;
            // The loop repeats until m_90859_ returns false, sending one message per pass; when
            // the player check fails, passes still run but send nothing.
            while (SHIFT_SEAT.m_90859_()) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null && player.m_20202_() instanceof SquareBoat) {
                    // Codes 0, 1 and 2 tell the server which of SHIFT_SEAT, SEAT_FORWARD and
                    // SEAT_BACK fired.
                    ModNetworking.sendToServer(new SeatShiftMessage(0));
                }
            }
            while (SEAT_FORWARD.m_90859_()) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null && player.m_20202_() instanceof SquareBoat) {
                    ModNetworking.sendToServer(new SeatShiftMessage(1));
                }
            }
            while (SEAT_BACK.m_90859_()) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null && player.m_20202_() instanceof SquareBoat) {
                    ModNetworking.sendToServer(new SeatShiftMessage(2));
                }
            }
        }
    }
}
