// Stands in for the game's player on the server.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public String lastMessage;

    // sendSystemMessage: the text is printed where the game would show it
    public void m_240418_(Component message, boolean overlay) {
        lastMessage = message.toString();
        System.out.println(lastMessage);
    }
}
