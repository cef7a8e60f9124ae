// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Inventory inventory = new Inventory();
    private final MinecraftServer server;
    private final Level level;

    protected Player(MinecraftServer server, Level level) {
        this.server = server;
        this.level = level;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public Level m_9236_() {
        return level;
    }

    public abstract void m_5661_(Component message, boolean actionBar);

    /** Throws the stack on the ground in front of the player. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        System.out.println("[dropped] " + stack);
    }
}
