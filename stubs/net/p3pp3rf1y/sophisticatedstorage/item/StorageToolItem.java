// Stand-in for the tank library: its tag's "mode" names the flag it toggles, "locked" when unset.
package net.p3pp3rf1y.sophisticatedstorage.item;
import net.minecraft.world.item.*;
public class StorageToolItem extends Item {
	public StorageToolItem() { super("storage_tool"); }
}
