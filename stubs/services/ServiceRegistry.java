package services;

import collections.Store;

/**
 * Stand-in for Firebase messaging's request deduplicator: the pending requests by key.
 */
public class ServiceRegistry {
    public final Object pendingRequests = new Store();
}
