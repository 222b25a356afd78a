package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Appends the items of each fetched page to the list that holds the items loaded so far. */
public class CardExpander<Response extends PagedList> implements Consumer<Response> {

    private final List items;

    public CardExpander(List<?> items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Response response) {
        items.addAll(response.getItems());
    }
}
