package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A Migu movie was added to (status 1) or removed from the favorites; lists holding the movie
 * update its flag.
 */
public class MovieFavoriteChangedEvent implements IBaseEvent {
    public String docid;
    public int status;

    public MovieFavoriteChangedEvent(String docid, int status) {
        this.docid = docid;
        this.status = status;
    }
}
