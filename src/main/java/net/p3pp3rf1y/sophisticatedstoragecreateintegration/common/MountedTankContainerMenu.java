/*
 * Menu for one tank segment mounted on a contraption, identified by the contraption entity id and
 * a contraption-local position. The storage wrapper, the storage stack and the still-valid check
 * are handed to the parent as suppliers that look the segment's storage up again through storage
 * on each call. fromBuffer expects the entity id and position first, then the flag and group
 * fields that writeLinkedData writes, in that same order. When linked data is present, fromBuffer
 * fills the client's linked storage cache and binds the tank holder before the menu is built.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.common;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.ClientLinkedStorageContents;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.ILinkedStorageVirtualHost;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageEndpointData;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageEndpointRole;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageGroupManager;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageGroupsSavedData;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageHostFactories;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageStackData;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.common.gui.MovingTankContainerMenu;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.init.ModContent;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage.MountedTankStorage;

public class MountedTankContainerMenu extends MovingTankContainerMenu {
	/** Block position in contraption local space, scoping this screen to one mounted tank segment. */
	private final BlockPos localPos;

	public MountedTankContainerMenu(int windowId, Player player, int entityId, BlockPos localPos) {
		// The entity is looked up by network id in the player's level, and the id must name a
		// contraption entity for the cast to hold.
		this(windowId, player, (AbstractContraptionEntity) player.level().getEntity(entityId), localPos);
	}

	private MountedTankContainerMenu(int windowId, Player player, AbstractContraptionEntity contraptionEntity, BlockPos localPos) {
		// The still-valid check fails once the holder is packed or the player is 8 or more blocks
		// away. 64 is the squared distance to the segment's centre, turned into world coordinates
		// with partial tick 0.
		super(ModContent.MOUNTED_TANK_CONTAINER_TYPE.get(), windowId, player, contraptionEntity,
				() -> storage(contraptionEntity, localPos).getStorageWrapper(),
				() -> storage(contraptionEntity, localPos).getStorageStack(),
				() -> !storage(contraptionEntity, localPos).getHolder().isPacked() && player.distanceToSqr(contraptionEntity.toGlobalVector(Vec3.atCenterOf(localPos), 0f)) < 64);
		this.localPos = localPos;
	}

	public Optional<LinkedStorageEndpointRole> getInstalledLinkedStorageEndpointRole() {
		// An absent entity gives no role. Otherwise the role is read from the stack of the storage
		// at localPos.
		return getEntity()
				.map(AbstractContraptionEntity.class::cast)
				.flatMap(e -> StorageBlockEntity.getLinkedStorageEndpointRole(storage(e, localPos).getStorageStack()));
	}

	private static MountedTankStorage storage(AbstractContraptionEntity entity, BlockPos localPos) {
		// Item storages are keyed by local position. The entry at localPos must be a
		// MountedTankStorage, and its owner() is the storage this menu reads from.
		return ((MountedTankStorage) entity.getContraption().getStorage().getAllItemStorages().get(localPos)).owner();
	}

	public static MountedTankContainerMenu fromBuffer(int windowId, Inventory playerInv, FriendlyByteBuf buffer) {
		// Each read here must match the order and type of the write, or every later field decodes
		// wrongly.
		int entityId = buffer.readInt();
		BlockPos localPos = buffer.readBlockPos();
		// A false flag means no linked data, so the menu is built from the entity id and position
		// alone.
		if (buffer.readBoolean()) {
			UUID groupId = buffer.readUUID();
			long revision = buffer.readLong();
			Component currentDisplayName = buffer.readComponent();
			// requireNonNull makes a missing NBT compound fail at this read instead of later.
			CompoundTag contentsSnapshot = Objects.requireNonNull(buffer.readNbt());
			int upgradeSlots = buffer.readVarInt();
			ResourceLocation factoryId = buffer.readResourceLocation();
			CompoundTag hostSnapshot = Objects.requireNonNull(buffer.readNbt());
			// The group snapshot goes into the client cache first. Then the host descriptor is
			// rebuilt from the factory id and a copy of the host snapshot, under the keys
			// factoryId and virtualCarrier.
			ClientLinkedStorageContents.updateContents(groupId, revision, contentsSnapshot, currentDisplayName, 0, upgradeSlots, 0);
			CompoundTag descriptor = new CompoundTag();
			descriptor.putString("factoryId", factoryId.toString());
			descriptor.put("virtualCarrier", hostSnapshot.copy());
			ClientLinkedStorageContents.updateHostDescriptor(groupId, descriptor);
			AbstractContraptionEntity contraptionEntity = (AbstractContraptionEntity) playerInv.player.level().getEntity(entityId);
			MountedTankStorage storage = storage(contraptionEntity, localPos);
			LinkedStorageEndpointData endpoint = LinkedStorageStackData.getEndpoint(storage.getStorageStack());
			// The holder is bound only when the tank's own stack names the same group. A stack
			// with no endpoint, or with another group, leaves the holder unbound and the
			// updated-group mark in place.
			if (endpoint != null && endpoint.groupId().equals(groupId)) {
				// orElseThrow means an unregistered factory id throws while the menu is being
				// decoded.
				ClientLinkedStorageContents.getContents(groupId).ifPresent(clientContents ->
						storage.getHolder().bindClientLinkedStorage(
								LinkedStorageHostFactories.get(factoryId).orElseThrow().create(clientContents, hostSnapshot)));
				ClientLinkedStorageContents.removeUpdatedGroup(groupId);
			}
		}
		return new MountedTankContainerMenu(windowId, playerInv.player, entityId, localPos);
	}

	public static void writeLinkedData(FriendlyByteBuf buffer, Player player, MountedTankStorage storage) {
		LinkedStorageEndpointData endpoint = LinkedStorageStackData.getEndpoint(storage.getStorageStack());
		// A client-side level, or a stack without an endpoint, writes only false, which fromBuffer
		// reads as no linked data.
		if (!(player.level() instanceof ServerLevel level) || endpoint == null) {
			buffer.writeBoolean(false);
			return;
		}

		LinkedStorageGroupManager manager = LinkedStorageGroupsSavedData.get(level).manager();
		// An endpoint that is no longer a member of its group also sends no linked data.
		if (!manager.isEndpointMember(endpoint.groupId(), endpoint.endpointId())) {
			buffer.writeBoolean(false);
			return;
		}

		// This wrapper is cast to ILinkedStorageVirtualHost below, so it must implement that
		// interface.
		IStorageWrapper virtualHost = storage.getStorageWrapper();
		buffer.writeBoolean(true);
		buffer.writeUUID(endpoint.groupId());
		buffer.writeLong(manager.getRevision(endpoint.groupId()));
		// The group display name falls back to the stack's hover name when the host has none.
		buffer.writeComponent(((ILinkedStorageVirtualHost) virtualHost).getLinkedStorageDisplayName().orElse(storage.getStorageStack().getHoverName()));
		// Contents, host descriptor and carrier snapshot are each unwrapped with orElseThrow, so a
		// member group missing any of them throws partway through writing the buffer.
		buffer.writeNbt(manager.resolveContents(endpoint.groupId()).orElseThrow().getContents());
		buffer.writeVarInt(virtualHost.getUpgradeHandler().getSlots());
		buffer.writeResourceLocation(manager.getHostDescriptor(endpoint.groupId()).orElseThrow().factoryId());
		buffer.writeNbt(((ILinkedStorageVirtualHost) virtualHost).getVirtualCarrierSnapshot().orElseThrow());
	}
}
