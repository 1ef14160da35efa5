// Stand-in for Forge.
package net.minecraftforge.fluids;
import net.minecraft.world.level.material.*;
public record FluidStack(Fluid fluid, int amount) {
	public static final FluidStack EMPTY = new FluidStack(Fluid.EMPTY, 0);
	public boolean isEmpty() { return fluid == Fluid.EMPTY || amount <= 0; }
}
