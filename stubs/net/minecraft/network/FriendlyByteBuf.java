// Stands in for the game's packet buffer: the mod's packet writes nothing into it.
package net.minecraft.network;

public class FriendlyByteBuf {
}
