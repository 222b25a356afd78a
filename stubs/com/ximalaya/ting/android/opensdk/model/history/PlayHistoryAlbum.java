// Stand-in for the Ximalaya open SDK's PlayHistoryAlbum: a plain bean for the album and the last
// track of a history entry.
package com.ximalaya.ting.android.opensdk.model.history;

public class PlayHistoryAlbum {
    private long albumId;
    private String albumTitle;
    private String albumCoverUrlMiddle;
    private String albumCoverUrlLarge;
    private long trackId;
    private String trackTitle;
    private int trackDuration;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumCoverUrlMiddle() {
        return albumCoverUrlMiddle;
    }

    public String getAlbumCoverUrlLarge() {
        return albumCoverUrlLarge;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public int getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(int trackDuration) {
        this.trackDuration = trackDuration;
    }
}
