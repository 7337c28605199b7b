// Stand-in for Forge 47: where a key mapping is active.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL, IN_GAME
}
