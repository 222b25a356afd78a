package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Makes a fetched first page the list's content: the items held so far are replaced by the page's
 * (further pages append through ItemsAppender).
 */
public class CardExpander<Response extends PagedList> implements Consumer<Response> {

    private final List items;

    public CardExpander(List<?> items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Response response) {
        items.clear();
        items.addAll(response.getItems());
    }
}
