// Stand-in for Forge.
package net.minecraftforge.registries;
import java.util.*;
import net.minecraft.world.level.block.*;
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>();
	public static class IForgeRegistry<V> extends ArrayList<V> {
		public Collection<V> getValues() { return this; }
	}
}
