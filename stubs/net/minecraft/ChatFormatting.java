// Stand-in for Minecraft 1.20.1: text colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, BLUE
}
