// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
import net.minecraft.server.level.*;
public record LinkedStorageGroupsSavedData(LinkedStorageGroupManager manager) {
	private static final Map<ServerLevel, LinkedStorageGroupsSavedData> BY_LEVEL = new WeakHashMap<>();
	public static LinkedStorageGroupsSavedData get(ServerLevel level) {
		return BY_LEVEL.computeIfAbsent(level, key -> new LinkedStorageGroupsSavedData(new LinkedStorageGroupManager()));
	}
}
