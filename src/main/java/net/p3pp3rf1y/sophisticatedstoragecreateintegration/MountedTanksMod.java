/*
 * Mod entry point: its constructor passes the mod event bus to ModContent, which sets up all
 * registrations and setup listeners.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.init.ModContent;

@Mod(MountedTanksMod.MOD_ID)
public class MountedTanksMod {
	public static final String MOD_ID = "sophisticatedstoragecreateintegration";

	public MountedTanksMod(IEventBus modBus) {
		ModContent.registerHandlers(modBus);
	}
}
