package com.wellatro.news.multidex;

import android.content.Context;

/**
 * Makes the APK's secondary dex files loadable before any of their classes are used. The runtime
 * (ART, Android 5.0 and later) loads every dex file of the APK by itself, so nothing is left to
 * install.
 */
public final class MultidexErector {

    private MultidexErector() {
    }

    public static void erectDex(Context base) {
    }
}
