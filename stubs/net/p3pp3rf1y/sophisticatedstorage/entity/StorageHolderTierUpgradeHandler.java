// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.entity;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;
import net.p3pp3rf1y.sophisticatedstorage.item.*;
public class StorageHolderTierUpgradeHandler {
	public static InteractionResult upgrade(Player player, ILinkedStorageBlockEndpoint holder, ItemStack held, StorageTierUpgradeItem tierUpgrade) {
		var adapter = holder.getLinkedStorageBlockEndpointAdapter();
		ItemStack stack = adapter.getStack(holder);
		if (stack.isEmpty()) { return InteractionResult.PASS; }
		if (TankItemContents.block(stack) != tierUpgrade.from) { return InteractionResult.FAIL; }
		ItemStack upgraded = new ItemStack(tierUpgrade.to);
		upgraded.setTag(stack.copy().getTag());
		adapter.setStack(holder, upgraded);
		held.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
