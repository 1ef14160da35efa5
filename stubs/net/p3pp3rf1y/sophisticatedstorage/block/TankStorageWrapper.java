// Stand-in for the tank library: fluid in a contents tag, sized by its carrier stack.
package net.p3pp3rf1y.sophisticatedstorage.block;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.*;
import net.minecraftforge.items.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
public record TankStorageWrapper(ItemStack carrier, CompoundTag contents, Runnable onChange) implements IStorageWrapper, ILinkedStorageVirtualHost, IFluidHandler, IItemHandlerModifiable {
	public static final ResourceLocation FACTORY_ID = new ResourceLocation("sophisticatedstorage:tank");
	static {
		LinkedStorageHostFactories.register(FACTORY_ID, (contents, carrier) -> new TankStorageWrapper(ItemStack.CODEC.decode(carrier), contents, () -> {}));
	}
	public Optional<IFluidHandler> getFluidHandler() { return Optional.of(this); }
	public IItemHandlerModifiable getUpgradeHandler() { return this; }
	public int getSlots() { return TankItemContents.block(carrier).upgradeSlots; }
	public ItemStack getStackInSlot(int slot) {
		Object upgrade = carrier.getOrCreateTag().get("upgrade" + slot);
		return upgrade == null ? ItemStack.EMPTY : ItemStack.CODEC.decode(upgrade);
	}
	public void setStackInSlot(int slot, ItemStack stack) { carrier.getOrCreateTag().put("upgrade" + slot, ItemStack.CODEC.encode(stack)); onChange.run(); }
	public Optional<CompoundTag> getVirtualCarrierSnapshot() { return Optional.of((CompoundTag) ItemStack.CODEC.encode(carrier)); }
	public FluidStack getFluidInTank(int tank) { return TankItemContents.fluid(contents); }
	public int getTankCapacity(int tank) { return TankItemContents.height(carrier) * TankItemContents.block(carrier).capacityPerSegment; }
	public int fill(FluidStack resource, FluidAction action) {
		FluidStack held = getFluidInTank(0);
		int filled = !held.isEmpty() && held.fluid() != resource.fluid() ? 0 : Math.min(resource.amount(), getTankCapacity(0) - held.amount());
		if (filled > 0 && action.execute()) { setFluid(new FluidStack(resource.fluid(), held.amount() + filled)); }
		return Math.max(filled, 0);
	}
	public FluidStack drain(int maxDrain, FluidAction action) {
		FluidStack held = getFluidInTank(0), drained = new FluidStack(held.fluid(), Math.min(maxDrain, held.amount()));
		if (action.execute() && !drained.isEmpty()) { setFluid(new FluidStack(held.fluid(), held.amount() - drained.amount())); }
		return drained.isEmpty() ? FluidStack.EMPTY : drained;
	}
	private void setFluid(FluidStack fluid) { contents.put("fluid", fluid.isEmpty() ? FluidStack.EMPTY : fluid); onChange.run(); }
}
