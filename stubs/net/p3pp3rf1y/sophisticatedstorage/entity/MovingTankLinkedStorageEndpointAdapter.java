// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.entity;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;
public record MovingTankLinkedStorageEndpointAdapter(Function<Object, ItemStack> getter, BiConsumer<Object, ItemStack> setter) implements ILinkedStorageEndpointAdapter<Object> {
	public ItemStack getStack(Object endpoint) { return getter.apply(endpoint); }
	public void setStack(Object endpoint, ItemStack stack) { setter.accept(endpoint, stack); }
	public ResourceLocation hostFactoryId() { return TankStorageWrapper.FACTORY_ID; }
}
