// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.eventbus.api;

public class Event {
}
