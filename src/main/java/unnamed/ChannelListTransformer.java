/*
 * Chains the two channel-list steps, removing blocked channels before the limit applies. The
 * 4-minimum and 100-cap therefore count only unblocked channels.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ChannelListTransformer implements ObservableTransformer<ChannelListUseCase.ChannelListResult, ChannelListUseCase.ChannelListResult> {
    @Override
    public ObservableSource<ChannelListUseCase.ChannelListResult> apply(Observable<ChannelListUseCase.ChannelListResult> upStream) {
        return upStream
                .compose(new BlockedChannelFilter())
                .compose(new ChannelListLimiter());
    }
}
