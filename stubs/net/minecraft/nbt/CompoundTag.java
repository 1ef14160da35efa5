// Stand-in for Minecraft.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag extends HashMap<String, Object> {
	public void putString(String key, String value) { put(key, value); }
	public void putInt(String key, int value) { put(key, value); }
	public void putBoolean(String key, boolean value) { put(key, value); }
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		// Only nested CompoundTag values are copied deeply here; other values are shared, while
		// Minecraft copies every tag.
		forEach((key, value) -> copy.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}
}
