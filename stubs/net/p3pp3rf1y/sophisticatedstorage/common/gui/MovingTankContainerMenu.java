// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.common.gui;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public class MovingTankContainerMenu {
	private Entity entity;
	private Supplier<IStorageWrapper> storageWrapper;
	private Supplier<ItemStack> storageStack;
	private BooleanSupplier valid;
	public MovingTankContainerMenu(MenuType<?> type, int windowId, Player player, Entity entity, Supplier<IStorageWrapper> storageWrapper, Supplier<ItemStack> storageStack, BooleanSupplier valid) {
		this.entity = entity; this.storageWrapper = storageWrapper; this.storageStack = storageStack; this.valid = valid;
	}
	public Optional<Entity> getEntity() { return Optional.ofNullable(entity); }
	public IStorageWrapper getStorageWrapper() { return storageWrapper.get(); }
	public ItemStack getStorageStack() { return storageStack.get(); }
	public boolean stillValid(Player player) { return valid.getAsBoolean(); }
}
