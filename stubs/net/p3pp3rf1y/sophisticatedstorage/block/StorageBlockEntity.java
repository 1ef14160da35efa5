// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.block;
import java.util.*;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
public class StorageBlockEntity {
	public static Optional<LinkedStorageEndpointRole> getLinkedStorageEndpointRole(ItemStack stack) {
		return Optional.ofNullable(LinkedStorageStackData.getEndpoint(stack)).map(LinkedStorageEndpointData::role);
	}
}
