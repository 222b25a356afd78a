package unnamed;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Drops from a fetched page the items the list already holds (the same unique identity), so a
 * further page appends only new items. Items without an identity are kept.
 */
public class CardDeduplicator<Response extends PagedList<Item>, Item extends Identifiable> implements Consumer<Response> {
    private final List<Item> items;

    public CardDeduplicator(List<Item> items) {
        this.items = items;
    }

    @Override
    public void accept(Response response) throws Exception {
        Set<String> held = new HashSet<>();
        for (Item item : new ArrayList<>(items)) {
            if (item != null && item.getUniqueIdentify() != null) {
                held.add(item.getUniqueIdentify());
            }
        }
        for (Iterator<Item> iterator = response.getItems().iterator(); iterator.hasNext(); ) {
            Item next = iterator.next();
            if (next != null && held.contains(next.getUniqueIdentify())) {
                iterator.remove();
            }
        }
    }
}
