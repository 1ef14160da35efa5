// Stand-in for Minecraft.
package net.minecraft.world.level.material;
import net.minecraft.world.item.*;
public class Fluid {
	/**
	 * EMPTY gets a bucket item here; Minecraft's empty fluid has air as its bucket.
	 */
	public static final Fluid EMPTY = new Fluid("empty");
	private String name;
	private BucketItem bucket;
	public Fluid(String name) { this.name = name; bucket = new BucketItem(this); }
	public BucketItem getBucket() { return bucket; }
	public String toString() { return name; }
}
