// Stands in for the game's key mapping.
package net.minecraft.client;

public class KeyMapping {

    private final int keyCode;

    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    // matches: bound to a key code, so the scan code does not decide
    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == this.keyCode;
    }
}
