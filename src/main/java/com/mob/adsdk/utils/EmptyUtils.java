/*
 * String emptiness checks, where a value made only of whitespace counts as empty.
 */
package com.mob.adsdk.utils;

import java.util.ArrayList;

public final class EmptyUtils {
    /**
     * Only the first count items are checked; for example ["a", " "] with count 2 gives true and
     * with count 1 gives false, and a null or shorter list always gives true.
     */
    public static boolean hasEmptyItem(ArrayList<String> array, int count) {
        if (array == null || array.size() < count) {
            return true;
        } else {
            for (int i = 0; i < count; i++) {
                String item = array.get(i);
                if (item == null || isEmpty(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmpty(String value) {
        if (value == null || value.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
