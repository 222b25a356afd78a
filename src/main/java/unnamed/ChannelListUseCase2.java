/*
 * Use case for a channel list. buildUseCaseObservable returns the ChannelListFetcher's
 * fetchChannels observable for the given ChannelListRequest without changing it.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public class ChannelListUseCase2 extends BaseRequestUseCase<ChannelListRequest, List<Channel>> {

    private final ChannelListFetcher repository;

    /**
     * Package-private, so ChannelListUseCaseFactory2 in the same package can build it.
     */
    ChannelListUseCase2(ChannelListFetcher repository, Scheduler ioScheduler, Scheduler mainsScheduler) {
        super(ioScheduler, mainsScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<List<Channel>> buildUseCaseObservable(ChannelListRequest params) {
        return repository.fetchChannels(params);
    }
}
