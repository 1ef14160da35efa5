// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.block;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.*;
public class TankItemContents {
	public static int height(ItemStack stack) { return stack.getTag() == null ? 1 : (int) stack.getTag().getOrDefault("height", 1); }
	public static boolean flag(ItemStack stack, String name, boolean fallback) {
		return stack.getTag() == null ? fallback : (boolean) stack.getTag().getOrDefault(name, fallback);
	}
	public static FluidStack fluid(CompoundTag contents) { return (FluidStack) contents.getOrDefault("fluid", FluidStack.EMPTY); }
	public static TankBlock block(ItemStack stack) { return (TankBlock) ((BlockItem) stack.getItem()).getBlock(); }
}
