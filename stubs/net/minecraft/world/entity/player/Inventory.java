// Stands in for the game's player inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;

public class Inventory implements Container {
}
