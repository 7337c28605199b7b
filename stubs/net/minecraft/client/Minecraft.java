// Stand-in for Minecraft 1.20.1: the client: its local player, and the player the server holds for it.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; }
}
