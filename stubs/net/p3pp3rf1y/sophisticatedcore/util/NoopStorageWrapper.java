// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.util;
import java.util.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.capability.*;
import net.minecraftforge.items.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
public class NoopStorageWrapper implements IStorageWrapper, IItemHandlerModifiable {
	public static final NoopStorageWrapper INSTANCE = new NoopStorageWrapper();
	public Optional<IFluidHandler> getFluidHandler() { return Optional.empty(); }
	public IItemHandlerModifiable getUpgradeHandler() { return this; }
	public int getSlots() { return 0; }
	public ItemStack getStackInSlot(int slot) { return ItemStack.EMPTY; }
	public void setStackInSlot(int slot, ItemStack stack) {}
}
