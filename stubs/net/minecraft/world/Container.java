// Stands in for the game's container: slots compare it by identity only.
package net.minecraft.world;

public interface Container {
}
