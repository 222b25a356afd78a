package com.torbedor.iReader.voice.entity;

import android.text.TextUtils;

import java.io.File;

/**
 * A track of a voice album kept on this device: the file it was saved to.
 */
public class AlbumAssetBean {
    public String filePath;

    /** Whether the saved file is still there. */
    public boolean isValid() {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }
}
