package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.PATH;

/**
 * Where the licences of downloaded comic episodes are kept: beside the episode's file.
 */
public class DrmPath {

    public static String getLicensePath(int bookId, int paintId) {
        return PATH.getPaintPath(String.valueOf(bookId), String.valueOf(paintId)) + ".lic";
    }
}
