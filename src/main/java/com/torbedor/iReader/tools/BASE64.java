/*
 * Wraps android.util.Base64 with NO_WRAP both ways, so encode returns one line without line
 * breaks.
 */
package com.torbedor.iReader.tools;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class BASE64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
