// Stand-in for Minecraft 1.20.1: the sink vertices are drawn into.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
