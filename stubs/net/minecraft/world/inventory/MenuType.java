// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> f_39968_ = new MenuType<>();
}
