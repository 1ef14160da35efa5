// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.entity;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;
public class StorageHolderToolHandler {
	public static InteractionResult tryStorageToolInteract(ItemStack tool, ILinkedStorageBlockEndpoint holder) {
		var adapter = holder.getLinkedStorageBlockEndpointAdapter();
		ItemStack stack = adapter.getStack(holder).copy();
		if (stack.isEmpty()) { return InteractionResult.PASS; }
		String flag = tool.getTag() == null ? "locked" : (String) tool.getTag().getOrDefault("mode", "locked");
		stack.getOrCreateTag().putBoolean(flag, !TankItemContents.flag(stack, flag, flag.equals("showsTier")));
		adapter.setStack(holder, stack);
		return InteractionResult.SUCCESS;
	}
}
