package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A Ximalaya album as the product detail answer carries it: its ids, cover, summary and subscriber
 * count, whether it is paid, liked or removed, its prices and its tracks. Fields are read from the
 * JSON keys of the same name.
 */
@Keep
public class AlbumBean implements Serializable {
    private int id;
    private String docid;
    private String title;
    private String cover_url_middle;
    private String image;
    private String summary;
    private long subscribe_count;
    private String source;
    private String audio_src;
    private boolean is_paid;
    private boolean is_like;
    private boolean removed;
    private List<PriceTypeInfo> price_type_info;
    private List<Tracks> tracks;

    public int getId() {
        return id;
    }

    public String getDocid() {
        return docid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url_middle() {
        return cover_url_middle;
    }

    public String getImage() {
        return image;
    }

    public String getSummary() {
        return summary;
    }

    public long getSubscribe_count() {
        return subscribe_count;
    }

    public String getSource() {
        return source;
    }

    public String getAudio_src() {
        return audio_src;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public boolean isRemoved() {
        return removed;
    }

    public List<PriceTypeInfo> getPrice_type_info() {
        return price_type_info;
    }

    public List<Tracks> getTracks() {
        return tracks;
    }

    /**
     * How the album is sold: price_type 1 per track, 2 the whole album; the price and the price
     * after discount as the answer writes them (e.g. "2.5").
     */
    @Keep
    public static class PriceTypeInfo implements Serializable {
        private int price_type;
        private String price;
        private String discounted_price;

        public int getPrice_type() {
            return price_type;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }
    }

    /**
     * One track of the album. The fake* values copy the album's paid, like and removed flags into
     * each track, and albumDocId the album's doc id.
     */
    @Keep
    public static class Tracks implements Serializable {
        private long id;
        private String docid;
        private String kind;
        private String track_title;
        private String play_url;
        private int order_num;
        private String albumDocId;
        private boolean fakeAlbumIsPaid;
        private boolean fakeAlbumIsLike;
        private boolean fakeRemoved;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDocid() {
            return docid;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getTrack_title() {
            return track_title;
        }

        /** Where the track's audio is; none for a paid track that was not bought. */
        public String getPlay_url() {
            return play_url;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setAlbumDocId(String albumDocId) {
            this.albumDocId = albumDocId;
        }

        public void setFakeAlbumIsPaid(boolean fakeAlbumIsPaid) {
            this.fakeAlbumIsPaid = fakeAlbumIsPaid;
        }

        public void setFakeAlbumIsLike(boolean fakeAlbumIsLike) {
            this.fakeAlbumIsLike = fakeAlbumIsLike;
        }

        public void setFakeRemoved(boolean fakeRemoved) {
            this.fakeRemoved = fakeRemoved;
        }
    }
}
