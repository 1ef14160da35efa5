// Stand-in for the storage library.
package net.p3pp3rf1y.sophisticatedcore.linkedstorage;
import java.util.*;
public record LinkedStorageEndpointData(UUID groupId, UUID endpointId, LinkedStorageEndpointRole role) {}
