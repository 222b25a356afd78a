package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An audio album's favorite state changed on its content page: the doc id, the new state, the
 * album's subscriber count after the change and the favorite id (null after an unfavorite).
 */
public class FavoriteEvent implements IBaseEvent {
    public final String docId;
    public final boolean isLike;
    public final long subscribeCount;
    public final String favoriteId;

    public FavoriteEvent(String docId, boolean isLike, long subscribeCount, String favoriteId) {
        this.docId = docId;
        this.isLike = isLike;
        this.subscribeCount = subscribeCount;
        this.favoriteId = favoriteId;
    }
}
