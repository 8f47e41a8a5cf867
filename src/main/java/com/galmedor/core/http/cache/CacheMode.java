package com.galmedor.core.http.cache;

/**
 * How a request uses the cached text of an earlier response. Without a mode nothing is cached.
 */
public enum CacheMode {
    /** The network first; on failure, the cached result. */
    NETWORK_FAIL_CACHE,
    /** The cached result first, then the network's. */
    CACHE_NETWORK,
    /** The cached result first; the network's only refreshes the cache. */
    CACHE_NETWORK_SLIENT
}
