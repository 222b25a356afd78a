package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A movie category chip was chosen; keyword filters the movie list ("" for all).
 */
public class MovieCategorySelectedEvent implements IBaseEvent {
    public final int index;
    public final String keyword;

    public MovieCategorySelectedEvent(int index, String keyword) {
        this.index = index;
        this.keyword = keyword;
    }
}
