package com.torbedor.iReader.sign;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the book digests, given as milliseconds or as "yyyy-MM-dd HH:mm:ss".
 */
public class DigestTimeUtil {

    /**
     * Whether the end time has passed; a missing or unreadable time never expires.
     */
    public static boolean isExpired(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        long end;
        if (TextUtils.isDigitsOnly(endTime)) {
            end = Long.parseLong(endTime);
        } else {
            try {
                end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime();
            } catch (ParseException e) {
                return false;
            }
        }
        return System.currentTimeMillis() > end;
    }
}
