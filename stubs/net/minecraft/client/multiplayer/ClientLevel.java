// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

/** The client's copy of the world; it holds the recipes the server sent. */
public class ClientLevel extends Level {
    public ClientLevel(RecipeManager recipeManager, RegistryAccess registryAccess) {
        super(recipeManager, registryAccess);
    }
}
