/*
 * Loads a channel list and navigation items, each returned as an Observable stream.
 */
package unnamed;

import io.reactivex.Observable;

public interface ChannelDataSource {
    Observable<ChannelListUseCase.ChannelListResult> loadChannelList(ChannelListUseCase.ChannelListParams params);
    Observable<FullContentNaviUseCase.FullContentNaviResult> loadNaviItems(FollowRequest params);
}
