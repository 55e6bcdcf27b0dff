// Stands in for the game's dropped item entity.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
