/*
 * Keeps the level in a thread-local slot only while read runs its reader, where getServerLevel can
 * return it.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Tells mounted storages that are being read from a saved contraption which server level they are read in.
 */
public final class MountedStorageReadContext {
	private static final ThreadLocal<ServerLevel> SERVER_LEVEL = new ThreadLocal<>();

	private MountedStorageReadContext() {}

	public static Optional<ServerLevel> getServerLevel() {
		return Optional.ofNullable(SERVER_LEVEL.get());
	}

	public static <T> T read(Level level, Supplier<T> reader) {
		SERVER_LEVEL.set(level instanceof ServerLevel serverLevel ? serverLevel : null);
		try {
			return reader.get();
		} finally {
			// Cleared in finally so a throwing reader leaves nothing behind; a nested read also
			// clears the outer one's level.
			SERVER_LEVEL.remove();
		}
	}
}
