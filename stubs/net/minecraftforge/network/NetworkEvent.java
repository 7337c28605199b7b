// Stand-in for Forge 47: what a message handler is handed.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean handled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }
        /**
         * Forge reads this flag after the handler; nothing here does.
         */
        public void setPacketHandled(boolean handled) { this.handled = handled; }
    }
}
