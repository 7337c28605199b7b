/*
 * Carries one integer seat-shift mode from the sending player to the server and applies it to the
 * SquareBoat returned by m_20202_ for that player. The buffer constructor must read the single
 * field that encode writes.
 */
package net.jalvivio.bulletsboats.network;

import net.jalvivio.bulletsboats.entities.custom.SquareBoat;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

public class SeatShiftMessage {

    private final int mode;

    public SeatShiftMessage(int mode) {
        this.mode = mode;
    }

    public SeatShiftMessage(FriendlyByteBuf buf) {
        this.mode = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.mode);
    }

    public int mode() {
        return this.mode;
    }

    public static void handle(SeatShiftMessage msg, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ServerPlayer sender = ctx.getSender();
        // A null sender, or a sender whose m_20202_ result is not a SquareBoat, is ignored, but
        // the packet is still marked handled.
        if (sender != null && sender.m_20202_() instanceof SquareBoat boat) {
            // 1 steps one seat forward, 2 steps one seat back, anything else cycles
            switch (msg.mode) {
                case 1 -> boat.stepSeat(sender, -1);
                case 2 -> boat.stepSeat(sender, 1);
                // Any other value, including zero or negatives, falls here.
                default -> boat.cycleSeatShift(sender);
            }
        }
        ctx.setPacketHandled(true);
    }
}
