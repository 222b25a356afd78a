package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a user's profile list. The app has no server call for these lists, so every page
 * serves the items the list holds (registered pages fill it through DataLoader's converters).
 */
public class ProfileData implements RequestHandler<ListItem2, ListParam, ListResult> {
    private final DataBuilder builder;
    private final List<ListItem2> items = new ArrayList<>();

    public ProfileData(DataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Observable<ListResult> fetchList(ListParam request) {
        return Observable.just(new ListResult(items, false));
    }

    @Override
    public Observable<ListResult> fetchNextPage(ListParam request) {
        return Observable.just(new ListResult(items, false));
    }

    @Override
    public Observable<ListResult> fetchCachedList(ListParam request) {
        return Observable.just(new ListResult(items, false));
    }
}
