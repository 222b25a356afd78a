package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.ui.newslist.data.AudioCard;

/**
 * A Ximalaya audio track, played in its album: the album and track ids, whether the album is
 * paid, the track's place in the album and the album's title, cover and subscriber count.
 */
public class XimaAudioCard extends AudioCard {
    private static final long serialVersionUID = 1L;

    public long mAlbumId;
    public long mTrackId;
    public boolean mAlbumIsPaid;
    /** Order of the track in the album; -1 when unknown. */
    public int mTrackOrder = -1;

    private String albumTitle;
    private String albumImage;
    private long albumSubscribeCount;

    public XimaAudioCard(long albumId, long trackId, boolean albumIsPaid, String docId, boolean isLike,
                         String source, String audioSrc) {
        mAlbumId = albumId;
        mTrackId = trackId;
        mAlbumIsPaid = albumIsPaid;
        id = docId;
        docid = docId;
        this.isLike = isLike;
        this.source = source;
        mAudioSrc = audioSrc;
        cType = "audio";
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public long getAlbumSubscribeCount() {
        return albumSubscribeCount;
    }

    public void setAlbumSubscribeCount(long albumSubscribeCount) {
        this.albumSubscribeCount = albumSubscribeCount;
    }
}
