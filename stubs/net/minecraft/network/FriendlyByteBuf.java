// Stand-in for Minecraft 1.20.1: a byte buffer that is written, then read back in the same order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int read;

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
    }

    public int m_130242_() {
        byte[] bytes = written.toByteArray();
        int value = 0;
        // Unbounded here; Minecraft throws past five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[read++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void m_130068_(Enum<?> value) { m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        written.writeBytes(bytes);
    }

    public String readUtf() {
        int length = m_130242_();
        String text = new String(written.toByteArray(), read, length, StandardCharsets.UTF_8);
        read += length;
        return text;
    }

    /**
     * Writes only the id as text and a VarInt count; Minecraft writes a present flag, a numeric
     * id, a byte count and the tag.
     */
    public void writeItem(ItemStack stack) {
        writeUtf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        m_130130_(stack.getCount());
    }

    public ItemStack readItem() {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(readUtf())), m_130242_());
    }
}
