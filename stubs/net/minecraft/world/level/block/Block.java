// Stand-in for Minecraft 1.20.1: a kind of block.
package net.minecraft.world.level.block;

public class Block {
}
