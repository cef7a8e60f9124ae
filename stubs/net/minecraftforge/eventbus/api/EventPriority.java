// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.eventbus.api;

/** Listeners of a higher priority hear an event first. */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
