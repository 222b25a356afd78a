/*
 * Loads the subscribed-channel list for the channel presenter: a repository load is checked for
 * response status, then for empty data, then each task is turned into a ThemeChannelResult with
 * hasMore false. Cached loads defer to the repository and paging yields nothing, so the list is
 * always a single page.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ThemeChannelFetcher implements RequestHandler<ThemeSubscribedChannel, ThemeChannelRequest, ThemeChannelResult> {

    private final ThemeChannelRepository repository;

    public ThemeChannelFetcher(ThemeChannelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ThemeChannelResult> fetchList(ThemeChannelRequest request) {

        // The validators run in this order as side effects; if either throws, RxJava turns it into
        // onError and the flatMap step is skipped.
        return repository.loadChannels()
                .doOnNext(new ResponseStatusValidator<ChannelFetchTask>())
                .doOnNext(new EmptyDataValidator<ChannelFetchTask>())
                .flatMap(new Function<ChannelFetchTask, ObservableSource<ThemeChannelResult>>() {
                    @Override
                    public ObservableSource<ThemeChannelResult> apply(ChannelFetchTask channelFetchTask)  throws Exception {
                        return toResult(channelFetchTask);
                    }

                    public ObservableSource<ThemeChannelResult> toResult(ChannelFetchTask channelFetchTask){
                        // hasMore is fixed at false, matching fetchNextPage returning an empty
                        // stream.
                        return Observable.just(new ThemeChannelResult(channelFetchTask.getChannels(), false));
                    }
                })
                ;
    }

    @Override
    public Observable<ThemeChannelResult> fetchCachedList(ThemeChannelRequest request) {
        return repository.loadCache();
    }

    @Override
    public Observable<ThemeChannelResult> fetchNextPage(ThemeChannelRequest request) {
        return Observable.empty();
    }
}
