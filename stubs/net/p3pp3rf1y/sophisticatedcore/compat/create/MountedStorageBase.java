// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.compat.create;
import com.simibubi.create.api.contraption.storage.item.*;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public abstract class MountedStorageBase extends MountedItemStorage {
	private ItemStack storageStack;
	protected MountedStorageBase(MountedItemStorageType<?> type, ItemStack storageStack) { super(type); this.storageStack = storageStack; }
	public ItemStack getStorageStack() { return storageStack; }
	public void setStorageStack(ItemStack stack) { storageStack = stack; }
	public abstract IStorageWrapper getStorageWrapper();
}
