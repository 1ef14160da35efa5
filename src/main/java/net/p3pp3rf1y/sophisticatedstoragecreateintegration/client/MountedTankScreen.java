/*
 * Client screen for a tank mounted on a moving contraption: it reuses the standard tank screen and
 * reports the linked-storage role installed in the tank's stack.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.client;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageEndpointRole;
import net.p3pp3rf1y.sophisticatedcore.util.NoopStorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.TankScreen;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.common.MountedTankContainerMenu;

public class MountedTankScreen extends TankScreen<MountedTankContainerMenu> {
	public MountedTankScreen(MountedTankContainerMenu screenContainer, Inventory inv, Component titleIn) {
		super(screenContainer, inv, titleIn);
	}

	public Optional<LinkedStorageEndpointRole> getLinkedStorageEndpointRole() {
		// The no-op wrapper means no real storage stands behind this menu, so no linked role is
		// reported and the menu's lookup is never reached.
		if (menu.getStorageWrapper() == NoopStorageWrapper.INSTANCE) {
			return Optional.empty();
		}
		return menu.getInstalledLinkedStorageEndpointRole();
	}
}
