// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world;

public interface Container {
}
