// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** A crafting table's menu. */
public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(int containerId, Inventory playerInventory) {
        super(MenuType.f_39968_, containerId);
    }
}
