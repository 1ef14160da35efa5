// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.block;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
public class TankBlock extends Block {
	public static final String FACING = "facing", FORM = "form", SHOW_TIER = "show_tier", PACKED = "packed";
	public int capacityPerSegment, upgradeSlots;
	public TankBlock(String name, int capacityPerSegment, int upgradeSlots) {
		super(name);
		this.capacityPerSegment = capacityPerSegment;
		this.upgradeSlots = upgradeSlots;
		defaultState = defaultState.setValue(FACING, Direction.NORTH).setValue(FORM, TankForm.SINGLE).setValue(SHOW_TIER, true).setValue(PACKED, false);
	}
}
