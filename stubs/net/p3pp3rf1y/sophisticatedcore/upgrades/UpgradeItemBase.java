// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.upgrades;
import net.minecraft.world.item.*;
public class UpgradeItemBase extends Item {
	public UpgradeItemBase(String name) { super(name); }
}
