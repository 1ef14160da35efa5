// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.world.level.block.*;
public class BlockItem extends Item {
	private Block block;
	public BlockItem(Block block) { super(block.toString()); this.block = block; }
	public Block getBlock() { return block; }
}
