// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;

/** A byte buffer read in the order it was written. */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writerIndex;
    private int readerIndex;

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void writeByte(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
    }

    private byte readByte() {
        if (readerIndex == writerIndex) throw new IndexOutOfBoundsException("no byte left to read");
        return bytes[readerIndex++];
    }

    /** Seven bits a byte, low bits first; the high bit says that another byte follows. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new RuntimeException("VarInt too big");
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        byte[] utf8 = id.toString().getBytes(StandardCharsets.UTF_8);
        m_130130_(utf8.length);
        for (byte b : utf8) writeByte(b);
        return this;
    }

    public ResourceLocation m_130281_() {
        byte[] utf8 = new byte[m_130242_()];
        for (int i = 0; i < utf8.length; i++) utf8[i] = readByte();
        return ResourceLocation.m_135820_(new String(utf8, StandardCharsets.UTF_8));
    }
}
