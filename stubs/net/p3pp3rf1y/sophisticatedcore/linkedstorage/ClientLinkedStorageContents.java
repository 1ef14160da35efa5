// Stand-in for the storage library: the client's cache of linked contents.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
public class ClientLinkedStorageContents {
	private static final Map<UUID, CompoundTag> CONTENTS = new HashMap<>(), HOST_DESCRIPTORS = new HashMap<>();
	public static void updateContents(UUID groupId, long revision, CompoundTag contents, Component name, int slots, int upgradeSlots, int tanks) { CONTENTS.put(groupId, contents); }
	public static void updateHostDescriptor(UUID groupId, CompoundTag descriptor) { HOST_DESCRIPTORS.put(groupId, descriptor); }
	public static Optional<CompoundTag> getContents(UUID groupId) { return Optional.ofNullable(CONTENTS.get(groupId)); }
	public static void removeUpdatedGroup(UUID groupId) { CONTENTS.remove(groupId); }
}
