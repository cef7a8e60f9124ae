// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    /** The id the server gave this open menu. */
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.f_38840_ = containerId;
    }
}
