package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The steps of subscribing a theme channel: subscribe it, then, on success, show the subscribed
 * tip; either way tell the host how it ended. Each step runs when the one before has finished.
 */
public class ThemeSubscribeStateMachine {
    private static final int STATE_SUBSCRIBE = 0;
    private static final int STATE_TIP = 1;
    private static final int STATE_DONE = 2;

    private final HipuBaseAppCompatActivity activity;
    private final Channel channel;
    private final ThemeSubscribeFlow.Host host;
    private int state = STATE_SUBSCRIBE;
    private boolean subscribed;

    public ThemeSubscribeStateMachine(HipuBaseAppCompatActivity activity, Channel channel, ThemeSubscribeFlow.Host host) {
        this.activity = activity;
        this.channel = channel;
        this.host = host;
    }

    public boolean isDone() {
        return state == STATE_DONE;
    }

    /**
     * Runs the current step; onStepDone is called once it has finished.
     */
    public void runStep(final Runnable onStepDone) {
        switch (state) {
            case STATE_SUBSCRIBE:
                ChannelManager.getInstance().subscribeChannel(channel, "theme_card", new ChannelManager.ChannelFollowCallback() {
                    @Override
                    public void onResult(int status, Channel result) {
                        subscribed = status == 0;
                        state = subscribed ? STATE_TIP : STATE_DONE;
                        finishIfDone();
                        onStepDone.run();
                    }
                });
                break;
            case STATE_TIP:
                SubscribeTipHelper.showSubscribedTip(activity, channel, null);
                state = STATE_DONE;
                finishIfDone();
                onStepDone.run();
                break;
            default:
                break;
        }
    }

    private void finishIfDone() {
        if (state == STATE_DONE && host != null) {
            host.onThemeSubscribeFinished(channel, subscribed);
        }
    }
}
