// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public class LinkedStorageHostFactories {
	private static final Map<ResourceLocation, Factory> FACTORIES = new HashMap<>();
	public interface Factory {
		IStorageWrapper create(CompoundTag contents, CompoundTag carrierSnapshot);
	}
	public static void register(ResourceLocation id, Factory factory) { FACTORIES.put(id, factory); }
	public static Optional<Factory> get(ResourceLocation id) { return Optional.ofNullable(FACTORIES.get(id)); }
}
