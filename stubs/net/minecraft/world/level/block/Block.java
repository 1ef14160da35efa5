// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class Block {
	private String name;
	protected BlockState defaultState = new BlockState(this, Map.of());
	public Block(String name) { this.name = name; }
	/**
	 * Records the stack in level.drops, replacing any earlier one at that position, instead of
	 * spawning an item entity as Minecraft does.
	 */
	public static void popResource(Level level, BlockPos pos, ItemStack stack) { level.drops.put(pos, stack); }
	public BlockState defaultBlockState() { return defaultState; }
	public Item asItem() { return Item.BY_BLOCK.computeIfAbsent(this, BlockItem::new); }
	public String toString() { return name; }
}
