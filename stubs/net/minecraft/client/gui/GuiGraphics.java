// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Records what is drawn instead of drawing it: texts and items with their positions. An item keeps
 * the colour of the last filled rectangle under it.
 */
public class GuiGraphics {
    /** What was drawn at x, y; for a centred text, x is its centre. */
    public record Drawn(String what, int x, int y, int color) {}

    private record Fill(int x1, int y1, int x2, int y2, int color) {}

    public final List<Drawn> texts = new ArrayList<>();
    public final List<Drawn> items = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        texts.add(new Drawn(text.getString(), centerX, y, color));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Drawn(text.getString(), x, y, color));
        return x + 6 * text.getString().length();
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        int under = 0;
        for (Fill f : fills) {
            if (x >= f.x1 && x < f.x2 && y >= f.y1 && y < f.y2) under = f.color;
        }
        items.add(new Drawn(stack.toString(), x, y, under));
    }
}
