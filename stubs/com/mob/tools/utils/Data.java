// Stand-in for MobTools' Data: the MD5 of a string as lower-case hex.
package com.mob.tools.utils;

import java.security.MessageDigest;

public class Data {
    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable t) {
            return null;
        }
    }
}
