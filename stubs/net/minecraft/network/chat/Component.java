// Stand-in for Minecraft here (see README): only what the mod and the example call.
package net.minecraft.network.chat;

/** A chat text; here only plain text. */
public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
