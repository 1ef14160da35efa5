// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
public interface ILinkedStorageBlockEndpoint {
	boolean isLinkedStorageLinkCandidate();
	ILinkedStorageEndpointAdapter<ILinkedStorageBlockEndpoint> getLinkedStorageBlockEndpointAdapter();
}
