// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

/** A server with one level and its command dispatcher. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(RecipeManager recipeManager, RegistryAccess registryAccess) {
        this.overworld = new ServerLevel(recipeManager, registryAccess);
    }

    public RecipeManager m_129894_() {
        return overworld.m_7465_();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** The console's source: permission level 4 and no player. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }
}
