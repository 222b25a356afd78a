package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comic's favorite state changed: its doc id and the state it has now.
 */
public class FavoriteChangedEvent implements IBaseEvent {
    private final String comicId;
    private final boolean favorite;

    public FavoriteChangedEvent(String comicId, boolean favorite) {
        this.comicId = comicId;
        this.favorite = favorite;
    }

    public String getComicId() {
        return comicId;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
