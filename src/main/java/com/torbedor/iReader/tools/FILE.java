package com.torbedor.iReader.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * File helpers of the reader.
 */
public class FILE {

    /** True when path names an existing file or directory; false for null or "". */
    public static boolean isExist(String path) {
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    /** The file's content as UTF-8 text, or null when it is missing or cannot be read. */
    public static String read(String path) {
        if (!isExist(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Moves the file at from to to, creating to's directory; true on success. */
    public static boolean rename(String from, String to) {
        if (!isExist(from) || StringUtil.isEmpty(to)) {
            return false;
        }
        File target = new File(to);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return new File(from).renameTo(target);
    }
}
