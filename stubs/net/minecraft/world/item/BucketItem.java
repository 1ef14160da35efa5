// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.world.level.material.*;
public class BucketItem extends Item {
	private Fluid content;
	public BucketItem(Fluid content) { super(content + "_bucket"); this.content = content; }
	public Fluid getFluid() { return content; }
}
