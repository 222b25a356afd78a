/*
 * Removes every channel that ChannelManager.getInstance().isBlocked reports as blocked from each
 * ChannelListResult passing through. The removal happens in place inside doOnNext, so the same
 * result object goes downstream with a shorter list.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class BlockedChannelFilter implements ObservableTransformer<ChannelListUseCase.ChannelListResult, ChannelListUseCase.ChannelListResult> {

    @Override
    public ObservableSource<ChannelListUseCase.ChannelListResult> apply(Observable<ChannelListUseCase.ChannelListResult> upStream) {
        return upStream.doOnNext(new Consumer<ChannelListUseCase.ChannelListResult>() {
            @Override
            public void accept(ChannelListUseCase.ChannelListResult list) throws Exception {
                if (!list.getChannels().isEmpty()) {
                    Iterator<Channel> iterator = list.getChannels().iterator();
                    while (iterator.hasNext()) {
                        Channel channel = iterator.next();
                        if (ChannelManager.getInstance().isBlocked(channel)) {
                            // Removing through the iterator keeps the loop valid; calling remove
                            // on the list itself during iteration would throw
                            // ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }
}
