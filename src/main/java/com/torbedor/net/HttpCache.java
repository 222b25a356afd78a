package com.torbedor.net;

/**
 * The reader's cache of answers.
 */
public class HttpCache {

    /**
     * Where an answer is taken from: the cache only (CACHE_ONLE) or the network only.
     */
    public enum FetchType {
        CACHE_ONLE,
        NET_ONLY
    }
}
