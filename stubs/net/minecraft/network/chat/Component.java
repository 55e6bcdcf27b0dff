// Stands in for the game's chat text.
package net.minecraft.network.chat;

public interface Component {

    // literal
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }
}
