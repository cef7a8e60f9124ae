// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.core;

/** The game's registries; the mod only hands it on to recipes, which here need nothing from it. */
public class RegistryAccess {
}
