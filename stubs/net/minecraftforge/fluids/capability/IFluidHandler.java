// Stand-in for Forge.
package net.minecraftforge.fluids.capability;
import net.minecraftforge.fluids.*;
public interface IFluidHandler {
	enum FluidAction {
		EXECUTE, SIMULATE;
		public boolean execute() { return this == EXECUTE; }
	}
	default int getTanks() { return 1; }
	FluidStack getFluidInTank(int tank);
	int getTankCapacity(int tank);
	default boolean isFluidValid(int tank, FluidStack stack) { return true; }
	int fill(FluidStack resource, FluidAction action);
	/**
	 * Forge declares this method abstract; here it drains only when the first tank holds the same
	 * fluid.
	 */
	default FluidStack drain(FluidStack resource, FluidAction action) { return getFluidInTank(0).fluid() == resource.fluid() ? drain(resource.amount(), action) : FluidStack.EMPTY; }
	FluidStack drain(int maxDrain, FluidAction action);
}
