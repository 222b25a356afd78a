package com.torbedor.net;

/**
 * Decides whether a cached response can stand in for a new request.
 */
public interface CacheChecker {

    boolean isCacheAvailable(String response);
}
