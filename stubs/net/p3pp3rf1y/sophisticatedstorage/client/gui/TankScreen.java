// Stand-in for the tank library.
package net.p3pp3rf1y.sophisticatedstorage.client.gui;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.p3pp3rf1y.sophisticatedstorage.common.gui.*;
public class TankScreen<T extends MovingTankContainerMenu> {
	protected T menu;
	public TankScreen(T menu, Inventory inventory, Component title) { this.menu = menu; }
}
