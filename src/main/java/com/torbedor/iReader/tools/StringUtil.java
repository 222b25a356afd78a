package com.torbedor.iReader.tools;

import java.util.regex.Pattern;

/**
 * String checks used across the reader.
 */
public class StringUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern IPV6 = Pattern.compile("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*");

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True when str is an IPv4 or IPv6 address literal, so reading it needs no name lookup. */
    public static boolean isIpAddress(String str) {
        return str != null && (IPV4.matcher(str).matches() || IPV6.matcher(str).matches());
    }
}
