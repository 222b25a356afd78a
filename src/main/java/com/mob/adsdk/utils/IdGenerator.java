/*
 * Hands out process-wide int ids from an atomic counter; the first call returns 1, and concurrent
 * callers get distinct values until the counter wraps past Integer.MAX_VALUE.
 */
package com.mob.adsdk.utils;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static AtomicInteger counter = new AtomicInteger();
    public static String objectIdKey = "objectId";

    public static int nextId() {
        return counter.incrementAndGet();
    }

}
