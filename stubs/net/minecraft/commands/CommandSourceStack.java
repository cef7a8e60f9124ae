// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, or the console when player is null. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerLevel m_81372_() {
        return server.overworld();
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        tell(message.get().getString());
    }

    /** A failure shows in red. */
    public void m_81352_(Component message) {
        tell("(red) " + message.getString());
    }

    private void tell(String text) {
        if (player != null) player.m_5661_(Component.m_237113_(text), false);
        else System.out.println("[server] " + text);
    }
}
