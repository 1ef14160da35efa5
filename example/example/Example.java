/*
 * Runs the mod's mounted-tank jobs one after another and stores each step's results in REPORT
 * under a step label, which the test file reads back by label prefix. main registers the mod
 * through its event bus and builds contraptions from water columns with assemble. It then drives
 * fluid users, clicks, server-to-client sync, menus, saving and reading, destruction, locking,
 * packing and disassembly. LEVEL and PLAYER are shared by every step, so block entities, drops,
 * the open menu and the last screen packet carry over. The reported values hold only in the order
 * main runs the steps.
 */
package example;

import com.mojang.serialization.*;
import com.simibubi.create.api.contraption.storage.fluid.*;
import com.simibubi.create.api.contraption.storage.item.*;
import com.simibubi.create.api.contraption.transformable.*;
import com.simibubi.create.content.contraptions.*;
import com.simibubi.create.content.contraptions.behaviour.*;
import java.util.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.registries.*;
import net.p3pp3rf1y.sophisticatedcore.api.*;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.*;
import net.p3pp3rf1y.sophisticatedcore.upgrades.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;
import net.p3pp3rf1y.sophisticatedstorage.item.*;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.*;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.client.*;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.common.*;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.init.*;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage.*;

import static net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.*;
import static net.p3pp3rf1y.sophisticatedstorage.block.TankBlock.*;

/** Plays the mod loader, game and contraption library through each job once, and reports what each step gave. */
public final class Example {
	/**
	 * The test expects a two-high TANK run to hold 2000 mB, and the same run turned into BIG_TANK
	 * to hold 4000 mB.
	 */
	public static final TankBlock TANK = new TankBlock("tank", 1000, 1), BIG_TANK = new TankBlock("big_tank", 2000, 2);
	public static final Fluid WATER = new Fluid("water"), LAVA = new Fluid("lava");
	public static final BlockPos ZERO = BlockPos.ZERO, ONE = new BlockPos(0, 1, 0);
	/**
	 * Insertion order keeps the output in step order. A repeated label would overwrite its earlier
	 * entry, and the test takes the first label starting with a prefix, so labels must differ in
	 * their opening words.
	 */
	public static final Map<String, List<Object>> REPORT = new LinkedHashMap<>();
	/**
	 * The level outlives each assemble call, so the unmoved blocks at y=12 and y=13 from the first
	 * column are still in place when disassembly runs.
	 */
	private static final ServerLevel LEVEL = new ServerLevel();
	private static final ServerPlayer PLAYER = new ServerPlayer(LEVEL);

	private static void report(String step, Object... results) {
		REPORT.put(step, Arrays.asList(results));
		System.out.println(step + ": " + REPORT.get(step));
	}

	/** A water column at (0, y, 0), moved into a contraption whose origin is its bottom. */
	private static Contraption assemble(int y, int height, int water, int... moving) {
		BlockPos bottom = new BlockPos(0, y, 0);
		// Places one tank block entity per block, from y up to y + height - 1.
		for (int i = 0; i < height; i++) {
			LEVEL.setBlockEntity(new TankBlockEntity(bottom.above(i), TANK.defaultBlockState()));
		}
		// The column's contents travel as a tank item tagged with total fluid and height, restored
		// on the bottom block entity. For assemble(10, 5, 4500, 0, 1, 4), the test expects 2000 mB
		// in the moving run at y=10, 2000 in the run left at y=12 and 500 at y=14.
		ItemStack stack = new ItemStack(TANK);
		stack.getOrCreateTag().put("fluid", new FluidStack(WATER, water));
		stack.getOrCreateTag().putInt("height", height);
		((TankBlockEntity) LEVEL.getBlockEntity(bottom)).restoreMovingStack(stack);
		Contraption contraption = new Contraption();
		// Only the listed offsets join the contraption; the rest of the column stays in the world,
		// so the column splits into separate runs.
		for (int i : moving) {
			contraption.getBlocks().put(new BlockPos(0, i, 0), new StructureBlockInfo(new BlockPos(0, i, 0), TANK.defaultBlockState(), null));
		}
		// Capture runs before anything is mounted or removed, while the column is still whole in
		// the world.
		Map<BlockPos, ItemStack> captured = MountedTankLifecycle.capture(contraption, LEVEL, bottom);
		contraption.getBlocks().forEach((local, info) -> {
			// Local positions are offsets from the bottom, so local (0, 4, 0) with the bottom at
			// y=10 mounts the block at y=14.
			BlockPos pos = local.offset(bottom);
			// Both storages are mounted from the world block entity before the next step removes
			// it. Mounting with no block entity gives null, as the registration report shows.
			contraption.getStorage().getAllItemStorages().put(local, MountedItemStorageType.REGISTRY.get(TANK).mount(LEVEL, info.state(), pos, LEVEL.getBlockEntity(pos)));
			contraption.getStorage().getFluids().storages.put(local, MountedFluidStorageType.REGISTRY.get(TANK).mount(LEVEL, info.state(), pos, LEVEL.getBlockEntity(pos)));
			LEVEL.removeBlockEntity(pos);
		});
		// The entity constructor stores itself in contraption.entity, which the next line relies
		// on.
		LEVEL.addFreshEntity(new AbstractContraptionEntity(LEVEL, contraption));
		contraption.entity.setPos(Vec3.atLowerCornerOf(bottom));
		// applyCaptured takes the map read before mounting and runs once the storages exist. bind
		// comes last: the saved-read step shows an unbound contraption reporting capacity 0 until
		// bind is called.
		MountedTankLifecycle.applyCaptured(contraption, captured);
		MountedTankLifecycle.bind(contraption);
		return contraption;
	}

	/**
	 * Gives null when nothing is mounted at local, and throws ClassCastException for another
	 * storage type.
	 */
	private static MountedTankStorage tank(Contraption contraption, BlockPos local) {
		return (MountedTankStorage) contraption.getStorage().getAllItemStorages().get(local);
	}

	private static String contents(ItemStack stack) {
		return TankItemContents.height(stack) + " high, " + amount(stack) + " mB";
	}

	private static int amount(ItemStack stack) {
		return TankItemContents.fluid(stack.getOrCreateTag()).amount();
	}

	/**
	 * Sends only dirty tanks. Each is copied through its type's codec into the client contraption,
	 * told it was synced, and marked clean, so an unchanged tank is not sent again.
	 */
	private static void sync(Contraption server, Contraption client) {
		server.getStorage().getAllItemStorages().forEach((local, storage) -> {
			if (storage instanceof MountedTankStorage tank && tank.isDirty()) {
				client.getStorage().getAllItemStorages().put(local, copy(tank.type.codec, tank));
				tank(client, local).afterSync(client, local);
				tank.markClean();
			}
		});
	}

	/**
	 * The encode and decode round trip gives the receiver its own object built from the saved
	 * form. The cast is unchecked, so value must match the codec's type.
	 */
	private static <T> T copy(Codec<T> codec, Object value) {
		return codec.decode(codec.encode((T) value));
	}

	private static boolean click(ItemStack held, Contraption contraption, BlockPos local) {
		// The stack goes into the shared player's hand first because the interaction reads it from
		// there and may replace it, as the empty bucket turning into a water bucket shows.
		PLAYER.setItemInHand(InteractionHand.MAIN_HAND, held);
		return tank(contraption, local).handleInteraction(PLAYER, contraption, contraption.getBlocks().get(local));
	}

	/** The client's menu and screen from the last screen packet. */
	private static MountedTankScreen openOnClient(Player client) {
		// Reads the fields in the order the server wrote them: window id, then title, then the
		// rest, which the menu factory consumes.
		FriendlyByteBuf packet = PLAYER.openScreenPacket;
		int windowId = packet.readVarInt();
		var title = packet.readComponent();
		var type = ModContent.MOUNTED_TANK_CONTAINER_TYPE.get();
		MountedTankContainerMenu menu = type.create(windowId, client.getInventory(), packet);
		client.containerMenu = menu;
		return (MountedTankScreen) MenuScreens.create(type, menu, client.getInventory(), title);
	}

	/** Each block is placed turned at its target, or dropped there if a block entity is in the way. */
	private static void disassemble(Contraption contraption, StructureTransform transform, BlockPos... targets) {
		contraption.getBlocks().forEach((local, info) -> {
			// Each local block's y indexes targets, so targets needs one entry for every local y
			// starting at 0.
			BlockPos target = targets[local.getY()];
			var state = ContraptionTransformableRegistry.REGISTRY.get(TANK).transform(info.state(), transform);
			// An occupied target keeps its block entity; the storage records a drop there instead
			// of being unmounted.
			if (LEVEL.getBlockEntity(target) != null) {
				tank(contraption, local).recordDrop(target);
				return;
			}
			// The new block entity is placed before unmounting so both storages have a block
			// entity to write into.
			TankBlockEntity placed = new TankBlockEntity(target, state);
			LEVEL.setBlockEntity(placed);
			tank(contraption, local).unmount(LEVEL, state, target, placed);
			contraption.getStorage().getFluids().storages.get(local).unmount(LEVEL, state, target, placed);
		});
		// Runs after every block is handled, so it sees all recorded drops; the dropped stack is
		// then read from LEVEL.drops.
		MountedTankLifecycle.disassemble(contraption, LEVEL);
	}

	private static int fill(MountedFluidStorage storage, Fluid fluid, int amount) {
		return storage.fill(new FluidStack(fluid, amount), EXECUTE);
	}

	private static int stored(IStorageWrapper storage) {
		return storage.getFluidHandler().orElseThrow().getFluidInTank(0).amount();
	}

	private static boolean validAt(Vec3 position) {
		// Moves the shared player, then asks the open menu whether it can still be used from
		// there. In main, (0, 10, 0) is in reach and the origin is not.
		PLAYER.setPos(position);
		return ((MountedTankContainerMenu) PLAYER.containerMenu).stillValid(PLAYER);
	}

	private static TankBlockEntity world(int x, int y) {
		return (TankBlockEntity) LEVEL.getBlockEntity(new BlockPos(x, y, 0));
	}

	public static void main(String[] args) {
		// Blocks must be registered before common setup, which maps only the TankBlocks already
		// registered.
		ForgeRegistries.BLOCKS.addAll(List.of(TANK, BIG_TANK));
		IEventBus modBus = new IEventBus();
		new MountedTanksMod(modBus);
		List.of(new RegisterEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent()).forEach(modBus::post);
		var type = MountedItemStorageType.REGISTRY.get(TANK);
		// The last value mounts with no block entity, which the test expects to give null.
		report("registered: storage types, transformer, menu type; mounted with, without block entity", type.getClass().getSimpleName(),
				MountedFluidStorageType.REGISTRY.get(TANK).getClass().getSimpleName(), ContraptionTransformableRegistry.REGISTRY.get(TANK) != null, ModContent.MOUNTED_TANK_CONTAINER_TYPE.get() != null,
				type.mount(LEVEL, TANK.defaultBlockState(), ZERO, new TankBlockEntity(ZERO, TANK.defaultBlockState())).getClass().getSimpleName(), type.mount(LEVEL, TANK.defaultBlockState(), ZERO, null));

		Contraption contraption = assemble(10, 5, 4500, 0, 1, 4);
		var blocks = contraption.getBlocks();
		MountedTankStorage owner = tank(contraption, ZERO);
		// Capturing on a client level gives an empty map.
		report("assembled 0, 1, 4 of 5 (4500 mB): owner of 1, runs, form of 1, capture on client", tank(contraption, ONE).owner().getOwnerPos(), contents(owner.getStorageStack()),
				contents(world(0, 12).getStack()), contents(tank(contraption, new BlockPos(0, 4, 0)).getStorageStack()), blocks.get(ONE).state().getValue(FORM), MountedTankLifecycle.capture(contraption, new Level(true), ZERO));
		MountedFluidStorage fluids = contraption.getStorage().getFluids().storages.get(ZERO), other = contraption.getStorage().getFluids().storages.get(ONE);
		// Worked through with a capacity of 2000: 9 water into segment 1 gives 0, since only the
		// owner's tank takes fluid, and 9 lava gives 0 against the stored water. Draining 1500
		// leaves 500, so of the 2000 water offered only 1500 fits.
		report("fluid user: capacity of 0, 9 water into 1, 9 lava, drain 1500, 2000 water", fluids.getTankCapacity(0), fill(other, WATER, 9), fill(fluids, LAVA, 9),
				fluids.drain(1500, EXECUTE).amount(), fill(fluids, WATER, 2000));
		// A bucket on segment 1 acts on the owner's tank: it takes 1000 of the 2000 mB, and the
		// hand ends up holding a water bucket.
		report("empty bucket on 1, held, amount", click(new ItemStack(Fluid.EMPTY.getBucket()), contraption, ONE), PLAYER.getMainHandItem().getItem(), stored(owner.getStorageWrapper()));
		List<ItemStack> upgrades = List.of(new ItemStack(new UpgradeItemBase("pump")), new ItemStack(new UpgradeItemBase("void")));
		// Both upgrades go to the owner; the test expects the first to be used up and the second
		// left in hand.
		upgrades.forEach(upgrade -> click(upgrade, contraption, ZERO));
		report("two upgrades into one slot: used", upgrades.stream().map(ItemStack::isEmpty).toArray());
		// The wrong-tier upgrade still reports handled but leaves segment 1 a TANK. The matching
		// upgrade turns segment 1 into BIG_TANK and raises the owner's capacity to 4000.
		report("wrong tier upgrade, block of 1, right one, block of 1, capacity", click(new ItemStack(new StorageTierUpgradeItem(BIG_TANK, TANK)), contraption, ZERO), blocks.get(ONE).state().getBlock(),
				click(new ItemStack(new StorageTierUpgradeItem(TANK, BIG_TANK)), contraption, ONE), blocks.get(ONE).state().getBlock(), fluids.getTankCapacity(0));

		// Builds a client contraption with the same blocks, its own presented block entities, a
		// client level and the server entity's id.
		Contraption client = new Contraption();
		client.getBlocks().putAll(blocks);
		blocks.forEach((local, info) -> client.presentedBlockEntities.put(local, new TankBlockEntity(local, info.state())));
		new AbstractContraptionEntity(new Level(true), client).setId(contraption.entity.getId());
		client.entity.level().addFreshEntity(client.entity);
		sync(contraption, client);
		// Sync left the owner clean; filling 500 mB raises it to 1500 and marks it dirty again.
		report("synced: dirty, after 500 water", owner.isDirty(), fill(fluids, WATER, 500) > 0 && owner.isDirty());
		// A stack delivered alone with flag true is enough for the owner's block entity to render
		// 1500 mB.
		tank(client, ZERO).updateWithSyncedStorageStack(owner.getStorageStack().copy(), true);
		report("stack sent alone: 0 renders", amount(((TankBlockEntity) client.getBlockEntityClientSide(ZERO)).renderStack));
		TankBlockEntity clientTop = (TankBlockEntity) client.getBlockEntityClientSide(ONE);
		// After each client storage ticks, segment 1 renders the owner's 1500 mB and reports owner
		// ZERO.
		client.getStorage().getAllItemStorages().forEach((local, storage) -> ((MountedTankStorage) storage).tick(new MovementContext(client.entity.level(), client, local, Vec3.atLowerCornerOf(local))));
		report("ticked on the client: 1 renders, owner", amount(clientTop.renderStack), clientTop.renderOwnerPos);

		Player clientPlayer = new Player(client.entity.level());
		// An empty hand on segment 1 makes the server open the menu and leave the packet on
		// PLAYER.
		click(ItemStack.EMPTY, contraption, ONE);
		MountedTankScreen screen = openOnClient(clientPlayer);
		// Unlinked, the screen has no endpoint role, and the client menu holds the same stack
		// object as the client owner.
		report("plain click: screen, its role, client stack, valid", screen.getClass().getSimpleName(), screen.getLinkedStorageEndpointRole(),
				tank(client, ZERO).getStorageStack() == ((MountedTankContainerMenu) clientPlayer.containerMenu).getStorageStack(), validAt(new Vec3(0, 10, 0)));
		report("out of reach: valid", validAt(Vec3.ZERO));
		// The linker links the owner's stack; sync must run before the client can open the tank as
		// linked.
		click(new ItemStack(new EnderLinkerItem()), contraption, ONE);
		sync(contraption, client);
		click(ItemStack.EMPTY, contraption, ZERO);
		report("linked: screen role, bound client storage", openOnClient(clientPlayer).getLinkedStorageEndpointRole(), stored(tank(client, ZERO).getHolder().getStorageWrapper()));

		// Raises the stored amount to 1600 before saving.
		fill(fluids, WATER, 100);
		Contraption read = new Contraption();
		read.getBlocks().putAll(blocks);
		// Decoding inside read lets the storages find the server level. A copy made outside read
		// reads 1500 rather than the group's 1600.
		MountedStorageReadContext.read(LEVEL, () -> {
			contraption.getStorage().getAllItemStorages().forEach((local, storage) -> read.getStorage().getAllItemStorages().put(local, copy(storage.type.codec, storage)));
			contraption.getStorage().getFluids().storages.forEach((local, storage) -> read.getStorage().getFluids().storages.put(local, copy(storage.type.codec, storage)));
			return read;
		});
		LEVEL.addFreshEntity(new AbstractContraptionEntity(LEVEL, read));
		MountedTankStorage readOwner = tank(read, ZERO);
		MountedFluidStorage readFluids = read.getStorage().getFluids().storages.get(ZERO);
		report("saved, read: same stack, owner of 1, amount on server, elsewhere, unbound capacity", ItemStack.isSameItemSameTags(owner.getStorageStack(), readOwner.getStorageStack()),
				tank(read, ONE).getOwnerPos(), stored(readOwner.getStorageWrapper()), stored(copy(MountedTankStorage.CODEC, readOwner).getStorageWrapper()), readFluids.getTankCapacity(0));
		MountedTankLifecycle.bind(read);
		report("bound, read holds", readFluids.getFluidInTank(0).amount());
		LinkedStorageEndpointData endpoint = LinkedStorageStackData.getEndpoint(readOwner.getStorageStack());
		read.getStorage().getAllItemStorages().values().forEach(storage -> ((MountedTankStorage) storage).onContraptionDestroyed());
		report("destroyed: endpoint in group", LinkedStorageGroupsSavedData.get(LEVEL).manager().isEndpointMember(endpoint.groupId(), endpoint.endpointId()));
		// The tool locks the owner; the drain then takes all 1600 mB and the lock refuses 9 lava.
		report("tool locks, drain all, 9 lava", click(new ItemStack(new StorageToolItem()), contraption, ONE), fluids.drain(new FluidStack(WATER, 5000), EXECUTE).amount(), fill(fluids, LAVA, 9));
		ItemStack packed = owner.getStorageStack().copy();
		// Installing a packed stack through the holder invalidates the open menu and makes the
		// bucket click fail.
		packed.getOrCreateTag().putBoolean("packed", true);
		owner.getHolder().setStorageItem(packed);
		report("packed: menu valid, bucket on 1", validAt(new Vec3(0, 10, 0)), click(new ItemStack(Fluid.EMPTY.getBucket()), contraption, ONE));

		StructureTransform turn = new StructureTransform(Direction.Axis.Y, Rotation.CLOCKWISE_90, null);
		// A north-facing bottom comes out EAST, SOUTH and NORTH, each reset to SINGLE form.
		report("north bottom turned 90 about Y, mirrored, turned about X", List.of(turn, new StructureTransform(Direction.Axis.Y, null, Mirror.LEFT_RIGHT),
				new StructureTransform(Direction.Axis.X, Rotation.CLOCKWISE_90, null)).stream().map(transform -> ContraptionTransformableRegistry.REGISTRY.get(TANK)
				.transform(TANK.defaultBlockState().setValue(FORM, TankForm.BOTTOM), transform)).map(state -> state.getValue(FACING) + " " + state.getValue(FORM)).toArray());
		// A four-high column at y=30 with 3500 mB. Locals 0 and 1 land upside down at y=11 and
		// y=10. Local 2 targets (0, 12, 0), still occupied by the first column, so it drops. Local
		// 3 goes to y=20.
		disassemble(assemble(30, 4, 3500, 0, 1, 2, 3), turn, new BlockPos(5, 11, 0), new BlockPos(5, 10, 0), new BlockPos(0, 12, 0), new BlockPos(5, 20, 0));
		report("4 high (3500 mB) disassembled, 0 and 1 upside down, 2 blocked: y=10, drop, y=20", contents(world(5, 10).getStack()),
				contents(LEVEL.drops.get(new BlockPos(0, 12, 0))), contents(world(5, 20).getStack()));
	}
}
