// Stand-in for the Ximalaya open SDK's SubordinatedAlbum: a plain bean for the album a Track
// belongs to.
package com.ximalaya.ting.android.opensdk.model.album;

public class SubordinatedAlbum {
    private long albumId;
    private String coverUrlMiddle;
    private String albumTitle;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }
}
