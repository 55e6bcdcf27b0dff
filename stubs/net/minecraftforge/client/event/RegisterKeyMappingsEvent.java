// Stands in for Forge's key registration event.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {

    // There is no options screen here to list the key in.
    public void register(KeyMapping key) {
    }
}
