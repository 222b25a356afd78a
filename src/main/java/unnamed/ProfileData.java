package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a user's profile list. The app has no server call for these lists, so every page
 * serves the items the list holds (registered pages fill it through DataLoader's converters).
 */
public class ProfileData implements RequestHandler<ListItem2, ListParam, ListResult>, ChannelDataSource {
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

    /** No channel list is held for a profile: an empty one. */
    @Override
    public Observable<ChannelListUseCase.ChannelListResult> loadChannelList(ChannelListUseCase.ChannelListParams params) {
        return Observable.just(new ChannelListUseCase.ChannelListResult());
    }

    /** No navigation items are held for a profile: none, the first selected. */
    @Override
    public Observable<FullContentNaviUseCase.FullContentNaviResult> loadNaviItems(FollowRequest params) {
        return Observable.just(new FullContentNaviUseCase.FullContentNaviResult(null, null, 0));
    }
}
