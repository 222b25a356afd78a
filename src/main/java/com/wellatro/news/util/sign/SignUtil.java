package com.wellatro.news.util.sign;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs API requests: the signature is the lower-case hex SHA-1 of the app's package name followed
 * by the signed text, so the server can check that the text arrived unchanged.
 */
public class SignUtil {

    public static String sign(Context context, String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] hash = digest.digest((context.getPackageName() + text).getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** The token of a user on a device: the signature of the user id followed by the device id. */
    public static String sign(Context context, long userId, String deviceId) throws NoSuchAlgorithmException {
        return sign(context, userId + deviceId);
    }
}
