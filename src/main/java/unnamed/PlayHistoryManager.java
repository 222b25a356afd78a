package unnamed;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ximalaya player's listening history (newest first) and what it keeps of the albums and
 * tracks in it: an album's doc id, paid flag, title and cover, a track's order in its album.
 * This build has no Ximalaya player (see {@link FloatWindowManager}): nothing is ever played, so
 * the history is empty and no album or track is known to it.
 */
public class PlayHistoryManager {
    private static final PlayHistoryManager instance = new PlayHistoryManager();

    public static PlayHistoryManager getInstance() {
        return instance;
    }

    /** The listening history, newest first; empty when nothing was played. */
    public List<PlayHistory> getHistoryList() {
        return new ArrayList<>();
    }

    /** The doc id of the album, or null when the history does not know it. */
    public String getDocId(long albumId) {
        return null;
    }

    /** Whether the album is paid; false when the history does not know it. */
    public boolean isPaid(long albumId) {
        return false;
    }

    /** The track's order in its album, or -1 when the history does not know it. */
    public int getTrackOrderNumber(long trackId) {
        return -1;
    }

    /** The album's cover url, or null when the history does not know it. */
    public String getAlbumUrl(long albumId) {
        return null;
    }

    /** The album's title, or null when the history does not know it. */
    public String getAlbumName(long albumId) {
        return null;
    }

    /** Whether the track is the sound the player holds. */
    public boolean isTrackSelected(long trackId) {
        PlayableModel current = FloatWindowManager.getInstance().getCurrentModel();
        return current != null && current.getDataId() == trackId;
    }
}
