// Stands in for the game's namespaced id.
package net.minecraft.resources;

public class ResourceLocation {

    public ResourceLocation(String namespace, String path) {
    }
}
