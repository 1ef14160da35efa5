// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.block;
import java.util.function.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.*;
public record ContentsFilteredFluidHandler(IFluidHandler fluidHandler, BooleanSupplier locked) implements IFluidHandler {
	private boolean accepts(FluidStack stack) {
		FluidStack held = fluidHandler.getFluidInTank(0);
		return !locked.getAsBoolean() || !held.isEmpty() && held.fluid() == stack.fluid();
	}
	public FluidStack getFluidInTank(int tank) { return fluidHandler.getFluidInTank(tank); }
	public int getTankCapacity(int tank) { return fluidHandler.getTankCapacity(tank); }
	public boolean isFluidValid(int tank, FluidStack stack) { return accepts(stack) && fluidHandler.isFluidValid(tank, stack); }
	public int fill(FluidStack resource, FluidAction action) { return accepts(resource) ? fluidHandler.fill(resource, action) : 0; }
	public FluidStack drain(int maxDrain, FluidAction action) { return fluidHandler.drain(maxDrain, action); }
}
