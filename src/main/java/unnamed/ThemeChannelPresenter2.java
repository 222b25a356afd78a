/*
 * A load presenter for subscribed channels that wires the fetcher and schedulers into
 * BaseLoadPresenter and then registers the channel error handler.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import io.reactivex.Scheduler;

public class ThemeChannelPresenter2 extends
        BaseLoadPresenter<ThemeSubscribedChannel,ThemeChannelRequest, ThemeChannelResult> {

    public ThemeChannelPresenter2(ThemeChannelFetcher themeChannelFetcher, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(themeChannelFetcher, ioScheduler, mainScheduler);
        addTransformer(new ThemeChannelErrorHandler());
    }
}
