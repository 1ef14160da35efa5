// Stand-in for the storage library: a target's contents start a new group, the target its primary.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
public class EnderLinkerItem extends Item {
	public EnderLinkerItem() { super("ender_linker"); }
	public static Optional<LinkedStorageService.LinkResult> tryLinkInteractionTarget(Player player, ItemStack linker, ILinkedStorageBlockEndpoint target, BlockPos pos) {
		if (!(player.level() instanceof ServerLevel level) || !target.isLinkedStorageLinkCandidate()) { return Optional.empty(); }
		var adapter = target.getLinkedStorageBlockEndpointAdapter();
		ItemStack stack = adapter.getStack(target).copy();
		var manager = LinkedStorageGroupsSavedData.get(level).manager();
		UUID groupId = UUID.randomUUID(), endpointId = UUID.randomUUID();
		manager.createGroup(groupId, stack.getOrCreateTag().copy(), adapter.hostFactoryId(), endpointId);
		LinkedStorageStackData.setEndpoint(stack, new LinkedStorageEndpointData(groupId, endpointId, LinkedStorageEndpointRole.PRIMARY));
		adapter.setStack(target, stack);
		return Optional.of(LinkedStorageService.LinkResult.SUCCESS);
	}
}
