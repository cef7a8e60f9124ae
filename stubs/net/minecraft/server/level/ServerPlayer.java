// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, int permissionLevel) {
        super(server, server.overworld());
        this.permissionLevel = permissionLevel;
    }

    /** Sends the message to the player's chat, or above the hot bar. */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(m_20194_(), this, permissionLevel);
    }
}
