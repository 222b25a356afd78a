package com.torbedor.iReader.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the reader as text.
 */
public final class DATE {

    private DATE() {
    }

    /**
     * @return today as "yyyy-MM-dd"
     */
    public static String getDateYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
