// Stand-in for Minecraft.
package net.minecraft.resources;
public record ResourceLocation(String id) {
	public String toString() { return id; }
}
