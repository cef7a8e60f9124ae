// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client.gui;

/** The game's font; no glyphs are drawn here. */
public class Font {
}
