// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
