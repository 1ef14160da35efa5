/*
 * Declares the mod's registrations and wires them to the mod event bus: deferred registers for the
 * mounted item storage type, the mounted fluid storage type and the menu type, plus setup
 * listeners. registerHandlers must run before the registration and setup events are posted. The
 * deferred entries exist only once the bus has delivered registration, and commonSetup reads them
 * with get. commonSetup maps every TankBlock already in the block registry to the tank storage
 * types and the transformer in Create's registries. clientSetup pairs the menu type with
 * MountedTankScreen.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.init;

import com.simibubi.create.api.contraption.storage.fluid.MountedFluidStorageType;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;
import com.simibubi.create.api.contraption.transformable.ContraptionTransformableRegistry;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.MountedTanksMod;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.client.MountedTankScreen;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.common.MountedTankContainerMenu;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage.MountedTankFluidStorage;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage.MountedTankStorageType;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage.SophisticatedTankBlockTransformer;

public final class ModContent {
	/**
	 * Each register is addressed by its registry's resource location and owned by this mod's id.
	 */
	private static final DeferredRegister<MountedItemStorageType<?>> MOUNTED_ITEM_STORAGE_TYPES = DeferredRegister.create(new ResourceLocation("create:mounted_item_storage_type"), MountedTanksMod.MOD_ID);
	private static final DeferredRegister<MountedFluidStorageType<?>> MOUNTED_FLUID_STORAGE_TYPES = DeferredRegister.create(new ResourceLocation("create:mounted_fluid_storage_type"), MountedTanksMod.MOD_ID);
	private static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(new ResourceLocation("minecraft:menu"), MountedTanksMod.MOD_ID);

	public static final RegistryObject<MountedTankStorageType> MOUNTED_TANK_STORAGE_TYPE = MOUNTED_ITEM_STORAGE_TYPES.register("mounted_tank", MountedTankStorageType::new);
	public static final RegistryObject<MountedTankFluidStorage.Type> MOUNTED_TANK_FLUID_STORAGE_TYPE = MOUNTED_FLUID_STORAGE_TYPES.register("mounted_tank", MountedTankFluidStorage.Type::new);
	/**
	 * On the client the menu is rebuilt from the open-screen packet through fromBuffer.
	 */
	public static final RegistryObject<MenuType<MountedTankContainerMenu>> MOUNTED_TANK_CONTAINER_TYPE = MENU_TYPES.register("mounted_tank", () -> IForgeMenuType.create(MountedTankContainerMenu::fromBuffer));

	/**
	 * Each deferred register subscribes to the bus here, which is what makes its entries appear
	 * during the registration event.
	 */
	public static void registerHandlers(IEventBus modBus) {
		MOUNTED_ITEM_STORAGE_TYPES.register(modBus);
		MOUNTED_FLUID_STORAGE_TYPES.register(modBus);
		MENU_TYPES.register(modBus);
		modBus.addListener(ModContent::commonSetup);
		modBus.addListener(ModContent::clientSetup);
	}

	private static void commonSetup(FMLCommonSetupEvent event) {
		// Every TankBlock, whatever its tier, gets the same storage types and transformer. Blocks
		// registered after this event are not covered, because it runs once.
		ForgeRegistries.BLOCKS.getValues().stream().filter(TankBlock.class::isInstance).forEach(block -> {
			MountedItemStorageType.REGISTRY.put(block, MOUNTED_TANK_STORAGE_TYPE.get());
			MountedFluidStorageType.REGISTRY.put(block, MOUNTED_TANK_FLUID_STORAGE_TYPE.get());
			ContraptionTransformableRegistry.REGISTRY.put(block, SophisticatedTankBlockTransformer::transform);
		});
	}

	private static void clientSetup(FMLClientSetupEvent event) {
		// Registers the screen so a client receiving the menu packet opens a MountedTankScreen.
		MenuScreens.register(MOUNTED_TANK_CONTAINER_TYPE.get(), MountedTankScreen::new);
	}
}
