// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client.renderer.entity;

/** Draws items in the real game; nothing is drawn here. */
public class ItemRenderer {
}
