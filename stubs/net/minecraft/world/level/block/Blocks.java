// Stand-in for Minecraft 1.20.1: the plank blocks.
package net.minecraft.world.level.block;

/**
 * Plain blocks with no properties and no registry entry, unlike Minecraft's planks.
 */
public class Blocks {
    public static final Block f_50705_ = new Block();
    public static final Block f_50741_ = new Block();
    public static final Block f_50742_ = new Block();
    public static final Block f_50743_ = new Block();
    public static final Block f_50744_ = new Block();
    public static final Block f_50745_ = new Block();
    public static final Block f_220865_ = new Block();
    public static final Block f_271304_ = new Block();
    public static final Block f_244477_ = new Block();
}
