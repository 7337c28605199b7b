/*
 * Lets a player riding a SquareBoat ask the server to move their seat using three keys. register()
 * adds the key bindings and a handler that runs at the end of each client tick. For each pending
 * press, the handler checks that the player is riding a SquareBoat and sends a packet holding one
 * int on the SEAT_SHIFT channel. The int picks the action: 0 shift, 1 forward, 2 back.
 */
package net.jalvivio.bulletsboats.client;

import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.jalvivio.bulletsboats.network.ModNetworking;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class ModKeyBinds {
    /**
     * All three bindings share one category string and differ only in their translation key and
     * default key code.
     */
    public static final class_304 SHIFT_SEAT = new class_304(
            "key.bulletsboats.shift_seat",
            class_3675.class_307.field_1668,
            82,     // default: R
            "key.categories.bulletsboats"
    );

    public static final class_304 SEAT_FORWARD = new class_304(
            "key.bulletsboats.seat_forward",
            class_3675.class_307.field_1668,
            74,     // default: J
            "key.categories.bulletsboats"
    );

    public static final class_304 SEAT_BACK = new class_304(
            "key.bulletsboats.seat_back",
            class_3675.class_307.field_1668,
            75,     // default: K
            "key.categories.bulletsboats"
    );

    /**
     * Call this once at client start, so the bindings exist before the tick handler reads them.
     */
    public static void register() {
        KeyBindingHelper.registerKeyBinding(SHIFT_SEAT);
        KeyBindingHelper.registerKeyBinding(SEAT_FORWARD);
        KeyBindingHelper.registerKeyBinding(SEAT_BACK);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // --- R key: shift seat -> send 0 ---
            while (SHIFT_SEAT.method_1436()) {
                // Looping rather than testing once handles every press pending for this binding,
                // so two presses within one tick send two packets.
                class_746 player = client.field_1724;
                // Without a player or a SquareBoat vehicle the press is still used up, but nothing
                // is sent.
                if (player != null && player.method_5854() instanceof SquareBoat) {
                    class_2540 data = PacketByteBufs.create();
                    data.method_10804(0); // 0 = shift seat
                    // All three keys use this one channel, so the receiver must read the same int
                    // codes.
                    ClientPlayNetworking.send(ModNetworking.SEAT_SHIFT, data);
                }
            }

            // --- J key: shift seat forward -> send 1 ---
            while (SEAT_FORWARD.method_1436()) {
                class_746 player = client.field_1724;
                if (player != null && player.method_5854() instanceof SquareBoat) {
                    class_2540 data = PacketByteBufs.create();
                    data.method_10804(1); // 1 = shift forward
                    ClientPlayNetworking.send(ModNetworking.SEAT_SHIFT, data);
                }
            }

            // --- K key: shift seat back -> send 2 ---
            while (SEAT_BACK.method_1436()) {
                class_746 player = client.field_1724;
                if (player != null && player.method_5854() instanceof SquareBoat) {
                    class_2540 data = PacketByteBufs.create();
                    data.method_10804(2); // 2 = shift back
                    ClientPlayNetworking.send(ModNetworking.SEAT_SHIFT, data);
                }
            }
        });
    }
}
