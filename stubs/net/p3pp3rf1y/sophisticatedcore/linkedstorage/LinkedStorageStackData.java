// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import net.minecraft.world.item.*;
public class LinkedStorageStackData {
	public static LinkedStorageEndpointData getEndpoint(ItemStack stack) {
		return stack.getTag() == null ? null : (LinkedStorageEndpointData) stack.getTag().get("linkedEndpoint");
	}
	public static void setEndpoint(ItemStack stack, LinkedStorageEndpointData endpoint) { stack.getOrCreateTag().put("linkedEndpoint", endpoint); }
}
