package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.voice.entity.AlbumAssetBean;

/**
 * The tracks of voice albums kept on this device, by album. The reader's voice downloads are not
 * part of this build, so no album has a kept track.
 */
public class AlbumAssetManager {
    private static final AlbumAssetManager instance = new AlbumAssetManager();

    public static AlbumAssetManager getInstance() {
        return instance;
    }

    public AlbumAssets getAlbumAssets(int albumId) {
        return new AlbumAssets(albumId);
    }

    /** The kept tracks of one album. */
    public static class AlbumAssets {
        public final int albumId;

        AlbumAssets(int albumId) {
            this.albumId = albumId;
        }

        /** The kept track at the index with the id, or null when it is not kept. */
        public AlbumAssetBean getAsset(int index, int trackId) {
            return null;
        }
    }
}
