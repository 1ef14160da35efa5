// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
public interface ILinkedStorageEndpointAdapter<T> {
	ItemStack getStack(T endpoint);
	void setStack(T endpoint, ItemStack stack);
	ResourceLocation hostFactoryId();
}
