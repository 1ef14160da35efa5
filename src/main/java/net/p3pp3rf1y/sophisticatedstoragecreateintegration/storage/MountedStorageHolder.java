/*
 * Holds a mounted tank stack through a getter and setter supplied by the subclass, and lazily
 * builds the storage wrapper over it. On a client, getStorageWrapper returns a storage bound with
 * bindClientLinkedStorage. Otherwise it caches either the linked group's storage, resolved through
 * a server level, or a tank wrapper over the stack's own tag. setStorageItem and setLevel drop the
 * cache so the next call sees the new stack or level. Subclasses supply sendStorageUpdatePayload,
 * which setStorageItem calls after every change.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.ILinkedStorageBlockEndpoint;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageEndpointData;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageEndpointRole;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageGroupsSavedData;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageHostFactories;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageStackData;
import net.p3pp3rf1y.sophisticatedstorage.block.TankItemContents;
import net.p3pp3rf1y.sophisticatedstorage.block.TankStorageWrapper;

/** One mounted stack and its storage: its own tank, a linked group's storage on a server, or one bound on a client. */
public abstract class MountedStorageHolder implements ILinkedStorageBlockEndpoint {
	private final Supplier<ItemStack> get;
	private final Consumer<ItemStack> set;
	@Nullable
	private Level level;
	@Nullable
	private Entity entity;
	@Nullable
	private IStorageWrapper storageWrapper;
	@Nullable
	private IStorageWrapper clientLinkedStorage;

	protected MountedStorageHolder(Supplier<ItemStack> get, Consumer<ItemStack> set) {
		this.get = get;
		this.set = set;
	}

	public ItemStack getInstalledStorageItem() {
		return get.get();
	}

	public void setStorageItem(ItemStack stack) {
		set.accept(stack);
		// Cleared so the next getStorageWrapper builds from the new stack rather than the old
		// one's tag.
		storageWrapper = null;
		sendStorageUpdatePayload();
	}

	public boolean isPacked() {
		// Flags are read from the installed stack and are false when absent.
		return TankItemContents.flag(getInstalledStorageItem(), "packed", false);
	}

	public boolean isLocked() {
		return TankItemContents.flag(getInstalledStorageItem(), "locked", false);
	}

	public void setLevel(Level level) {
		this.level = level;
		// Cleared because whether a linked group resolves depends on the level being a server
		// level.
		storageWrapper = null;
	}

	@Nullable
	public Entity getEntity() {
		return entity;
	}

	/**
	 * Only the entity and level are kept; the positions and state are not used here.
	 */
	public void initEntityLevelAndPositions(Entity entity, BlockPos localPos, Level level, Vec3 position, BlockState state) {
		this.entity = entity;
		setLevel(level);
	}

	/** A held storage does nothing that depends on where it is. */
	public void setPosition(Vec3 position) {
	}

	/** Follows the entity it is ticked on; a held storage has no tick logic. */
	public void tick(Entity entity) {
		this.entity = entity;
	}

	public IStorageWrapper getStorageWrapper() {
		// The bound client storage applies only while the level is a client level; before a level
		// is set, the normal path runs.
		if (clientLinkedStorage != null && level != null && level.isClientSide()) {
			return clientLinkedStorage;
		}
		if (storageWrapper == null) {
			ItemStack stack = getInstalledStorageItem();
			// The wrapper's save callback hands the same stack to the setter, so tag edits reach
			// the owner.
			storageWrapper = getLinkedStorage(stack).orElseGet(() -> new TankStorageWrapper(stack, stack.getOrCreateTag(), () -> set.accept(stack)));
		}
		return storageWrapper;
	}

	private Optional<IStorageWrapper> getLinkedStorage(ItemStack stack) {
		LinkedStorageEndpointData endpoint = LinkedStorageStackData.getEndpoint(stack);
		// A stack with no endpoint, a null level or a client level gives empty, so the stack's own
		// tank is used.
		if (endpoint == null || !(level instanceof ServerLevel serverLevel)) {
			return Optional.empty();
		}
		// Also empty when the group's contents do not resolve or no host factory is registered for
		// its id. The factory receives the stack encoded as a tag.
		return LinkedStorageGroupsSavedData.get(serverLevel).manager().resolveContents(endpoint.groupId()).flatMap(group -> LinkedStorageHostFactories.get(group.factoryId())
				.map(factory -> factory.create(group.getContents(), (CompoundTag) ItemStack.CODEC.encode(stack))));
	}

	public void bindClientLinkedStorage(IStorageWrapper storage) {
		clientLinkedStorage = storage;
	}

	public boolean isPrimaryLinkedStorage() {
		LinkedStorageEndpointData endpoint = LinkedStorageStackData.getEndpoint(getInstalledStorageItem());
		return endpoint != null && endpoint.role() == LinkedStorageEndpointRole.PRIMARY;
	}

	public Component getMenuDisplayName(Component itemName) {
		return itemName;
	}

	public abstract void sendStorageUpdatePayload();
}
