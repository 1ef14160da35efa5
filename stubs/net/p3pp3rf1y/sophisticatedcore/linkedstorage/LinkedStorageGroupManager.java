// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
public class LinkedStorageGroupManager {
	private Map<UUID, Group> groups = new HashMap<>();
	public record Group(CompoundTag getContents, ResourceLocation factoryId, Set<UUID> endpoints, long[] revision) {}
	public void createGroup(UUID groupId, CompoundTag contents, ResourceLocation factoryId, UUID endpointId) {
		groups.put(groupId, new Group(contents, factoryId, new HashSet<>(Set.of(endpointId)), new long[1]));
	}
	public void detachLostEndpoint(UUID groupId, UUID endpointId) { resolveContents(groupId).filter(group -> group.endpoints.remove(endpointId)).ifPresent(group -> group.revision[0]++); }
	public boolean isEndpointMember(UUID groupId, UUID endpointId) { return resolveContents(groupId).filter(group -> group.endpoints.contains(endpointId)).isPresent(); }
	public long getRevision(UUID groupId) { return groups.get(groupId).revision[0]; }
	public Optional<Group> resolveContents(UUID groupId) { return Optional.ofNullable(groups.get(groupId)); }
	public Optional<Group> getHostDescriptor(UUID groupId) { return resolveContents(groupId); }
}
