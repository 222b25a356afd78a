/*
 * Process-wide singleton that maps track ids to track docids for the album passed to updateAlbum
 * most recently. When a different album id arrives, the map is emptied first, so lookups only work
 * for tracks of that one album. getDocId returns null for any id that is not in the map.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存喜马拉雅单曲主键
 */
public class AlbumTrackCache {
    private static AlbumTrackCache instance;

    private int currentAlbumId = 0;
    /** 单曲以曲目主键为Key缓存，可能为负数 */
    private Map<Long, String> docIdByTrackId = new HashMap<>();

    public static AlbumTrackCache getInstance() {
        if(instance == null) {
            synchronized (AlbumTrackCache.class) {
                if(instance == null)
                    instance = new AlbumTrackCache();
            }
        }
        return instance;
    }

    public void updateAlbum(AlbumBean album) {
        if(album == null) return;
        // For example, updating album 7 and then album 9 drops every entry from album 7; updating
        // album 7 twice just overwrites its entries.
        if(album.getId() != currentAlbumId) {
            docIdByTrackId.clear();
            currentAlbumId = album.getId();
        }

        for (AlbumBean.Tracks t : album.getTracks()) {
            docIdByTrackId.put(t.getId(), t.getDocid());
        }
    }

    public String getDocId(long trackId) {
        return docIdByTrackId.get(trackId);
    }
}
