// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

/** Asks the server to move a recipe's ingredients into the open menu's grid (all of them with shiftDown). */
public record ServerboundPlaceRecipePacket(int containerId, ResourceLocation recipe, boolean shiftDown) implements Packet {
    public ServerboundPlaceRecipePacket(int containerId, Recipe<?> recipe, boolean shiftDown) {
        this(containerId, recipe.m_6423_(), shiftDown);
    }
}
