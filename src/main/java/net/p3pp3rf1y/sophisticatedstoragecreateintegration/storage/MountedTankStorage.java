/*
 * Represents a tank block carried on a Create contraption as mounted storage, saving its tank item
 * stack and the contraption-local position of the block that owns the shared storage. Blocks whose
 * owner position differs from their own local position forward storage, rendering and interactions
 * to the owner found in the contraption's item storages, and only the owner ticks the holder. bind
 * must run before any owner lookup, so tick, afterSync and handleInteraction each call it first.
 * Stack changes set a dirty flag that is reported only on the server, and unmount and recordDrop
 * leave positions that the take methods hand back once.
 */
package net.p3pp3rf1y.sophisticatedstoragecreateintegration.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.network.NetworkHooks;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.compat.create.MountedStorageBase;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.EnderLinkerItem;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.ILinkedStorageBlockEndpoint;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.ILinkedStorageEndpointAdapter;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageEndpointData;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageGroupsSavedData;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageService;
import net.p3pp3rf1y.sophisticatedcore.linkedstorage.LinkedStorageStackData;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.util.NoopStorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.block.ContentsFilteredFluidHandler;
import net.p3pp3rf1y.sophisticatedstorage.block.MovingTankContents;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockBase;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.TankItemContents;
import net.p3pp3rf1y.sophisticatedstorage.block.TankStorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.entity.MovingTankLinkedStorageEndpointAdapter;
import net.p3pp3rf1y.sophisticatedstorage.entity.StorageHolderTierUpgradeHandler;
import net.p3pp3rf1y.sophisticatedstorage.entity.StorageHolderToolHandler;
import net.p3pp3rf1y.sophisticatedstorage.item.StorageTierUpgradeItem;
import net.p3pp3rf1y.sophisticatedstorage.item.StorageToolItem;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.common.MountedTankContainerMenu;
import net.p3pp3rf1y.sophisticatedstoragecreateintegration.init.ModContent;

public class MountedTankStorage extends MountedStorageBase {
	/**
	 * Persists only the storage stack and the owner position; the contraption, local position and
	 * render cache are rebuilt through bind after loading.
	 */
	public static final Codec<MountedTankStorage> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ItemStack.CODEC.fieldOf("stack").forGetter(MountedStorageBase::getStorageStack),
			BlockPos.CODEC.fieldOf("owner").forGetter(storage -> storage.ownerPos)
	).apply(instance, MountedTankStorage::new));
	/**
	 * Reads and writes the installed item by casting the endpoint to MountedStorageHolder, so it
	 * only suits endpoints of that type, such as the holder built in the constructor.
	 */
	private static final ILinkedStorageEndpointAdapter<ILinkedStorageBlockEndpoint> LINK_ADAPTER = (ILinkedStorageEndpointAdapter) new MovingTankLinkedStorageEndpointAdapter(
			endpoint -> ((MountedStorageHolder) endpoint).getInstalledStorageItem(),
			(endpoint, stack) -> ((MountedStorageHolder) endpoint).setStorageItem(stack)
	);

	/**
	 * Local position of the block whose holder holds the real storage; it equals localPos only on
	 * that owner block.
	 */
	private BlockPos ownerPos;
	/**
	 * Starts at ZERO, like the owner position given by mount, so until bind or assign runs the
	 * storage counts as its own owner.
	 */
	private BlockPos localPos = BlockPos.ZERO;
	@Nullable
	private Contraption contraption;
	@Nullable
	private BlockPos placedPos;
	@Nullable
	private BlockPos droppedPos;
	private boolean dirty = true;
	/**
	 * Copy of the last stack pushed to the client tank, compared in refreshRender so the render is
	 * redone only after a change.
	 */
	private ItemStack renderedStack = ItemStack.EMPTY;
	@Nullable
	private TankBlockEntity renderedTank;
	private final MountedStorageHolder holder;
	/**
	 * Cached wrapper, rebuilt by getExternalFluidHandler whenever the wrapper's fluid handler is a
	 * different instance.
	 */
	@Nullable
	private ContentsFilteredFluidHandler externalFluidHandler;

	public MountedTankStorage(ItemStack stack, BlockPos ownerPos) {
		super(ModContent.MOUNTED_TANK_STORAGE_TYPE.get(), stack);
		this.ownerPos = ownerPos;
		// The holder reads and writes this storage's stack, so item changes made through it go
		// through setStorageStack and mark the storage dirty.
		holder = new MountedStorageHolder(this::getStorageStack, this::setStorageStack) {
			@Override
			public boolean isLinkedStorageLinkCandidate() {
				// Packed tanks and tanks with no installed item are never offered as link targets.
				return !isPacked() && !getInstalledStorageItem().isEmpty();
			}

			@Override
			public ILinkedStorageEndpointAdapter<ILinkedStorageBlockEndpoint> getLinkedStorageBlockEndpointAdapter() {
				return LINK_ADAPTER;
			}

			@Override
			public void sendStorageUpdatePayload() {
				// Mounted tanks send no storage update payload.
			}
		};
		// Gives the holder a server level when one is available in the read context, as when the
		// storage is being decoded.
		MountedStorageReadContext.getServerLevel().ifPresent(holder::setLevel);
	}

	public BlockPos getOwnerPos() {
		return ownerPos;
	}

	public MountedStorageHolder getHolder() {
		return holder;
	}

	@Nullable
	public IFluidHandler getExternalFluidHandler() {
		IFluidHandler handler = getStorageWrapper().getFluidHandler().orElse(null);
		if (handler == null) {
			return null;
		}

		// For example, after an upgrade replaces the wrapper's fluid handler, the old cached
		// wrapper no longer matches and a new one is built; fluid moves through it are still gated
		// by the holder's lock state.
		if (externalFluidHandler == null || externalFluidHandler.fluidHandler() != handler) {
			externalFluidHandler = new ContentsFilteredFluidHandler(handler, holder::isLocked);
		}

		return externalFluidHandler;
	}

	public void assign(BlockPos owner, ItemStack stack) {
		ownerPos = owner;
		holder.setStorageItem(stack);
	}

	public void bind(Contraption contraption, BlockPos localPos) {
		// Re-initializes the holder only when the contraption changes or its entity differs from
		// the holder's, so repeated per-tick binds do no extra work.
		boolean initialize = this.contraption != contraption || holder.getEntity() != contraption.entity;
		this.contraption = contraption;
		this.localPos = localPos;
		if (initialize && contraption.entity != null) {
			// Assumes localPos is a block of this contraption, since its block info is read
			// without a null check.
			holder.initEntityLevelAndPositions(contraption.entity, localPos, contraption.entity.level(), contraption.entity.toGlobalVector(Vec3.atLowerCornerOf(localPos), 0), contraption.getBlocks().get(localPos).state());
		}
	}

	public MountedTankStorage owner() {
		// Falls back to this storage when unbound or when nothing tank-like is stored at the owner
		// position.
		if (contraption != null && contraption.getStorage().getAllItemStorages().get(ownerPos) instanceof MountedTankStorage owner) {
			return owner;
		}
		return this;
	}

	@Override
	public void setStorageStack(ItemStack stack) {
		super.setStorageStack(stack);
		dirty = true;
	}

	protected IItemHandlerModifiable getExternalItemHandler() {
		// Tanks expose no item slots.
		return NoopStorageWrapper.INSTANCE.getInventoryForInputOutput();
	}

	@Override
	public IStorageWrapper getStorageWrapper() {
		// A non-owner block whose owner cannot be found gets the no-op wrapper, so it never
		// exposes its own stack's contents.
		return ownerPos.equals(localPos) ? holder.getStorageWrapper() : (owner() == this ? NoopStorageWrapper.INSTANCE : owner().getStorageWrapper());
	}

	public void updateWithSyncedStorageStack(ItemStack stack, boolean refreshBlockRender) {
		holder.setStorageItem(stack);
		refreshRender();
	}

	public void afterSync(Contraption contraption, BlockPos localPos) {
		bind(contraption, localPos);
		refreshRender();
	}

	private void refreshRender() {
		if (contraption != null && contraption.getBlockEntityClientSide(localPos) instanceof TankBlockEntity tank) {
			MountedTankStorage owner = owner();
			// Skips empty owner stacks; redraws only when the client block entity is a new
			// instance or the owner's stack differs in item or tags.
			if (!owner.getStorageStack().isEmpty() && (renderedTank != tank || !ItemStack.isSameItemSameTags(renderedStack, owner.getStorageStack()))) {
				// Passes null when this block is the owner, otherwise the owner position.
				tank.restoreMovingRenderStack(owner.getStorageStack(), owner == this ? null : ownerPos);
				// Copied so later in-place edits to the owner's stack still compare as a change.
				renderedStack = owner.getStorageStack().copy();
				renderedTank = tank;
			}
		}
	}

	public void tick(MovementContext context) {
		bind(context.contraption, context.localPos);
		// Only the owner block ticks the holder, so a group sharing one storage is ticked once per
		// contraption tick, not once per block.
		if (ownerPos.equals(localPos)) {
			holder.setPosition(context.position);
			holder.tick(context.contraption.entity);
		}
		if (context.world.isClientSide()) {
			refreshRender();
		}
	}

	public boolean isDirty() {
		// Returns false on the client and while no contraption entity is bound, even if the stack
		// changed.
		return dirty && contraption != null && contraption.entity != null && !contraption.entity.level().isClientSide;
	}

	public void markClean() {
		dirty = false;
	}

	/**
	 * Records the position only when a tank block entity was actually placed back into the world.
	 */
	public void unmount(Level level, BlockState state, BlockPos pos, @Nullable BlockEntity blockEntity) {
		if (blockEntity instanceof TankBlockEntity) {
			placedPos = pos.immutable();
		}
	}

	/**
	 * Returns the recorded position once and clears it, so a second call gives null until unmount
	 * records another.
	 */
	@Nullable
	BlockPos takePlacedPos() {
		BlockPos pos = placedPos;
		placedPos = null;
		return pos;
	}

	public void recordDrop(BlockPos pos) {
		droppedPos = pos.immutable();
	}

	@Nullable
	BlockPos takeDroppedPos() {
		BlockPos pos = droppedPos;
		droppedPos = null;
		return pos;
	}

	public ItemStack snapshot(ServerLevel level) {
		ItemStack snapshot = getStorageStack().copy();
		// Only the primary linked storage folds its wrapper's contents into the copied stack;
		// other storages return a plain copy.
		if (holder.isPrimaryLinkedStorage()) {
			return MovingTankContents.snapshotContents(snapshot, holder.getStorageWrapper());
		}
		return snapshot;
	}

	public void onContraptionDestroyed() {
		LinkedStorageEndpointData endpoint = LinkedStorageStackData.getEndpoint(getStorageStack());
		// Only the owner, bound to an entity in a server level and carrying a link endpoint on its
		// stack, detaches that endpoint from its group.
		if (ownerPos.equals(localPos) && holder.getEntity() != null && holder.getEntity().level() instanceof ServerLevel level && endpoint != null) {
			LinkedStorageGroupsSavedData.get(level).manager().detachLostEndpoint(endpoint.groupId(), endpoint.endpointId());
		}
	}

	private void updateGroupStates() {
		// Does nothing when unbound or when the stack's item is not a block item, since the new
		// states come from that item's block.
		if (contraption == null || contraption.entity == null || !(getStorageStack().getItem() instanceof BlockItem item)) {
			return;
		}

		contraption.getStorage().getAllItemStorages().forEach((pos, storage) -> {
			// Rewrites every contraption block sharing this owner position, so the whole group
			// shows the same tier and packed state after a change.
			if (storage instanceof MountedTankStorage tank && tank.ownerPos.equals(ownerPos)) {
				StructureTemplate.StructureBlockInfo info = contraption.getBlocks().get(pos);
				// Facing and form come from each block's current state; the tier flag defaults to
				// shown when the stack does not set it.
				BlockState state = item.getBlock().defaultBlockState()
						.setValue(TankBlock.FACING, info.state().getValue(TankBlock.FACING))
						.setValue(TankBlock.FORM, info.state().getValue(TankBlock.FORM))
						.setValue(TankBlock.SHOW_TIER, TankItemContents.flag(getStorageStack(), "showsTier", true))
						.setValue(TankBlock.PACKED, holder.isPacked());
				contraption.entity.setBlock(pos, new StructureTemplate.StructureBlockInfo(pos, state, null));
			}
		});
	}

	public boolean handleInteraction(ServerPlayer player, Contraption contraption, StructureTemplate.StructureBlockInfo info) {
		bind(contraption, info.pos());
		MountedTankStorage owner = owner();
		// A non-owner block re-enters with the owner's block info, so the owner binds at its own
		// position and handles the click.
		if (owner != this) {
			return owner.handleInteraction(player, contraption, contraption.getBlocks().get(ownerPos));
		}
		// Packed tanks refuse all interactions, including linking and tools.
		if (holder.isPacked()) {
			return false;
		}
		ItemStack held = player.getMainHandItem();
		if (held.getItem() instanceof EnderLinkerItem) {
			return EnderLinkerItem.tryLinkInteractionTarget(player, held, holder, contraption.entity.blockPosition())
					.map(result -> result == LinkedStorageService.LinkResult.SUCCESS)
					.orElse(false);
		}
		if (held.getItem() instanceof StorageToolItem) {
			boolean handled = StorageHolderToolHandler.tryStorageToolInteract(held, holder) == InteractionResult.SUCCESS;
			if (handled) {
				updateGroupStates();
			}
			return handled;
		}
		if (held.getItem() instanceof StorageTierUpgradeItem tierUpgrade) {
			InteractionResult result = StorageHolderTierUpgradeHandler.upgrade(player, holder, held, tierUpgrade);
			if (result == InteractionResult.SUCCESS) {
				updateGroupStates();
			}
			// Any result other than PASS counts as handled, so a failed upgrade still consumes the
			// click, but only SUCCESS refreshes block states.
			return result != InteractionResult.PASS;
		}
		// Without a real tank wrapper, as on a non-owner whose owner is missing, upgrades, fluid
		// transfer and the menu are all skipped.
		if (!(getStorageWrapper() instanceof TankStorageWrapper)) {
			return false;
		}

		// Upgrades first, then fluid container fill/drain, then the menu.
		if (held.getItem() instanceof UpgradeItemBase && StorageBlockBase.tryAddSingleUpgrade(player, InteractionHand.MAIN_HAND, held, getStorageWrapper())) {
			return true;
		}

		IFluidHandler fluidHandler = getExternalFluidHandler();
		if (fluidHandler != null && FluidUtil.interactWithFluidHandler(player, InteractionHand.MAIN_HAND, fluidHandler)) {
			return true;
		}

		// The menu and its buffer both carry the contraption entity id and this block's local
		// position, followed by the linked-storage data.
		NetworkHooks.openScreen(player, new SimpleMenuProvider((windowId, inventory, playerEntity) ->
				new MountedTankContainerMenu(windowId, playerEntity, contraption.entity.getId(), localPos), holder.getMenuDisplayName(getStorageStack().getHoverName())), buf -> {
			buf.writeInt(contraption.entity.getId());
			buf.writeBlockPos(localPos);
			MountedTankContainerMenu.writeLinkedData(buf, player, this);
		});
		return true;
	}
}
