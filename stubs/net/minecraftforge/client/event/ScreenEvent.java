// Stands in for Forge's screen events: a key pressed while a screen is open.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {

    public static class KeyPressed extends ScreenEvent {

        public static class Pre extends KeyPressed {

            private final int keyCode;
            private final int scanCode;

            public Pre(int keyCode, int scanCode) {
                this.keyCode = keyCode;
                this.scanCode = scanCode;
            }

            public int getKeyCode() {
                return keyCode;
            }

            public int getScanCode() {
                return scanCode;
            }
        }
    }
}
