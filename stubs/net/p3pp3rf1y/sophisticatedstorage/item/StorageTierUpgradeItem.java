// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.item;
import net.minecraft.world.item.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;
public class StorageTierUpgradeItem extends Item {
	public TankBlock from;
	public TankBlock to;
	public StorageTierUpgradeItem(TankBlock from, TankBlock to) { super(from + "_to_" + to); this.from = from; this.to = to; }
}
