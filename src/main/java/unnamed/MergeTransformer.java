/*
 * An RxJava transformer that, as each FollowingResponse passes, appends its items to a list it
 * shares with its creator, skipping items whose unique identity matches one already held. The list
 * changes in place on the emitting thread, before the response goes on downstream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Appends each page's items to the held list (a next page), skipping items the list already holds
 * by their unique identity. The response passes on unchanged.
 */
public class MergeTransformer<T extends ListItem2> implements ObservableTransformer<FollowingResponse, FollowingResponse> {
    protected final List<T> list;

    public MergeTransformer(List<T> list) {
        this.list = list;
    }

    @Override
    public ObservableSource<FollowingResponse> apply(Observable<FollowingResponse> upstream) {
        return upstream.doOnNext(new Consumer<FollowingResponse>() {
            @Override
            public void accept(FollowingResponse response) throws Exception {
                merge(response.getItems());
            }
        });
    }

    /**
     * Each item is checked against the list as it grows, so duplicates within one page are dropped
     * too. Example: held ids a, b and a page a, c, c give a, b, c. Items with a null identity
     * never count as held, so each of them is added.
     */
    @SuppressWarnings("unchecked")
    protected void merge(List<ListItem2> items) {
        if (items == null) {
            return;
        }
        for (ListItem2 item : items) {
            if (!contains(item)) {
                list.add((T) item);
            }
        }
    }

    /**
     * A linear scan, so merging n items into a list of m costs about n times m comparisons.
     */
    private boolean contains(ListItem2 item) {
        String id = item.getUniqueIdentify();
        for (T held : list) {
            if (id != null && id.equals(held.getUniqueIdentify())) {
                return true;
            }
        }
        return false;
    }
}
