package unnamed;

import java.util.List;

/**
 * The cards of a list after an update, and whether the update came from a refresh.
 */
public class CardResult<T> extends ListResponse<T> {
    public final boolean refreshing;

    public CardResult(List<T> cards, boolean refreshing) {
        super(cards, false);
        this.refreshing = refreshing;
    }
}
