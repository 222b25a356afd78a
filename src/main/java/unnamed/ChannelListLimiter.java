/*
 * Caps the size of each emitted channel list by truncating the result's own list in place inside
 * doOnNext, so the same result object continues downstream with fewer entries.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ChannelListLimiter implements ObservableTransformer<ChannelListUseCase.ChannelListResult, ChannelListUseCase.ChannelListResult> {

    @Override
    public ObservableSource<ChannelListUseCase.ChannelListResult> apply(Observable<ChannelListUseCase.ChannelListResult> upStream) {
        return upStream.doOnNext(new Consumer<ChannelListUseCase.ChannelListResult>() {
            @Override
            public void accept(ChannelListUseCase.ChannelListResult list) throws Exception {
                List<Channel> channels = list.getChannels();
                // Fewer than 4 channels are dropped entirely; more than 100 are cut to 100.
                if (channels.size() >= 4) {
                    if (channels.size() > 100) {
                        // subList is a view backed by the list, so clearing it deletes indexes 100
                        // onward; for example, 130 channels leave 100.
                        channels.subList(100, channels.size()).clear();
                    }
                } else {
                    // With 3 channels the list becomes empty, and the empty result is still
                    // emitted rather than filtered out.
                    channels.clear();
                }
            }
        });
    }
}
