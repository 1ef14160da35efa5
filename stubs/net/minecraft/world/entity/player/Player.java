// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public class Player extends Entity {
	public Object containerMenu;
	private Inventory inventory = new Inventory(this);
	private ItemStack mainHand = ItemStack.EMPTY;
	public Player(Level level) { super(level); }
	public Inventory getInventory() { return inventory; }
	public ItemStack getMainHandItem() { return mainHand; }
	/**
	 * Ignores the hand and always sets the main hand, unlike Minecraft.
	 */
	public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }
}
