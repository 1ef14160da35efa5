// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
public interface ILinkedStorageVirtualHost {
	default Optional<Component> getLinkedStorageDisplayName() { return Optional.empty(); }
	Optional<CompoundTag> getVirtualCarrierSnapshot();
}
