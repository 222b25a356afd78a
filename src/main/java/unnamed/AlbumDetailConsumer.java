/*
 * Fills in album-related fields on the tracks of an album detail received from an RxJava stream,
 * changing the beans in place. accept casts the item to XimaDetailBean and hands it to
 * handleAlbumDetail. That method first stamps the album docid on every track. For one audio source
 * it then replaces track ids with title hashes from XimaUtils and, if requested, stores the album
 * in AlbumTrackCache. Last, it copies the album's paid, liked and removed flags onto each track.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AlbumDetailConsumer implements Consumer {
    /**
     * Chosen at construction; when true, albums from the hashed-id source are written to the
     * shared AlbumTrackCache singleton.
     */
    private boolean saveToCache = false;

    /**
     * @param saveToCache set to true will cache the album detail
     */
    public AlbumDetailConsumer(boolean saveToCache) {
        this.saveToCache = saveToCache;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Any other item type fails this cast with a ClassCastException, which accept passes on to
        // the stream.
        handleAlbumDetail((XimaDetailBean) o);
    }

    /**
     * 为专辑下的单曲补充专辑相关字段。
     */
    public void handleAlbumDetail(XimaDetailBean albumDetail) throws Exception {
        if(albumDetail == null || albumDetail.getAlbumBean() == null) return;
        AlbumBean album = albumDetail.getAlbumBean();

        String docId = album.getDocid();
        // A null track list ends processing here, so the id rewrite and the flag copying below are
        // also skipped.
        if (album.getTracks() == null) return;
        for (AlbumBean.Tracks t : album.getTracks()) {
            t.setAlbumDocId(docId);
        }

        // Tracks from this source get an id computed from their title; for example, a track with
        // an empty title gets -1. The cache then maps these ids back to each track's docid.
        if ("wellatro-inc_fm".equalsIgnoreCase(album.getAudio_src())) {
            for (AlbumBean.Tracks t : album.getTracks()) {
                t.setId(XimaUtils.hashTrackId(t.getTrack_title()));
                t.setKind("track");
            }

            if(saveToCache) {
                AlbumTrackCache.getInstance().updateAlbum(album);
            }
        }

        List<AlbumBean.Tracks> tracks = album.getTracks();
        // This also covers an empty list, which has no tracks to update.
        if(tracks == null || tracks.isEmpty()) return;
        int size = tracks.size();
        for(int i = 0; i < size; i++) {
            tracks.get(i).setFakeAlbumIsPaid(album.isIs_paid());
            tracks.get(i).setFakeAlbumIsLike(album.isIs_like());
            tracks.get(i).setFakeRemoved(album.isRemoved());
        }
    }
}
