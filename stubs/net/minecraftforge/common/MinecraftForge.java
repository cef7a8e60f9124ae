// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's events: commands, ticks and the like. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
