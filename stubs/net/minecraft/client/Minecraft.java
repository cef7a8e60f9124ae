// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.entity.ItemRenderer;

/** The game client: its level, connection and open screen. No window is drawn here. */
public class Minecraft {
    /** The GUI's size in scaled pixels, as for a 1280x720 window at GUI scale 2. */
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;

    private static Minecraft instance;

    public ClientLevel f_91073_;
    public final Font font = new Font();
    private final ClientPacketListener connection;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private Screen screen;

    public Minecraft(ClientLevel level, ClientPacketListener connection) {
        this.f_91073_ = level;
        this.connection = connection;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Opens the screen, laid out for the GUI's size, or closes the open one with null. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public Screen getScreen() {
        return screen;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
