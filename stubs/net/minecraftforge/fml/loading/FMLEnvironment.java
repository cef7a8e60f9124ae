// Stand-in for Forge here (see README): only what the mod and the example call.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** Which side the launcher started; the example is a client (a single-player game). */
    public static Dist dist = Dist.CLIENT;
}
