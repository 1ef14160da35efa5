// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
	public interface ScreenConstructor<M, U> {
		U create(M menu, Inventory inventory, Component title);
	}
	public static <M, U> void register(MenuType<M> type, ScreenConstructor<M, U> constructor) { SCREENS.put(type, constructor); }
	public static <M> Object create(MenuType<M> type, M menu, Inventory inventory, Component title) {
		// An unregistered menu type throws NullPointerException here, unlike Minecraft, which logs
		// a warning and opens nothing.
		return ((ScreenConstructor<M, ?>) SCREENS.get(type)).create(menu, inventory, title);
	}
}
