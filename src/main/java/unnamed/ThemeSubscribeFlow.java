package unnamed;

import com.wellatro.news.data.Channel;

/**
 * The subscription of a theme channel from a card, as a flow that tells its host how it ended.
 */
public final class ThemeSubscribeFlow {

    private ThemeSubscribeFlow() {
    }

    /** The page that started the flow. */
    public interface Host {
        /**
         * The flow ended: the channel was subscribed, or not.
         */
        void onThemeSubscribeFinished(Channel channel, boolean subscribed);
    }
}
