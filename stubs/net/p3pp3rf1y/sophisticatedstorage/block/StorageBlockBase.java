// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.block;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraftforge.items.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public class StorageBlockBase {
	public static boolean tryAddSingleUpgrade(Player player, InteractionHand hand, ItemStack upgrade, IStorageWrapper storage) {
		var upgrades = storage.getUpgradeHandler();
		for (int slot = 0; slot < upgrades.getSlots(); slot++) {
			if (upgrades.getStackInSlot(slot).isEmpty()) { upgrades.setStackInSlot(slot, new ItemStack(upgrade.getItem())); upgrade.shrink(1); return true; }
		}
		return false;
	}
}
