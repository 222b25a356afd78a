package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a notification's scheduled refresh on the main thread: a WHAT message refreshes the
 * content and schedules the next one.
 */
public class PollHandler extends Handler {
    public final int WHAT = 1;
    private final NotificationPoller poller;

    public PollHandler(Context context, NotificationPoller poller) {
        super(Looper.getMainLooper());
        this.poller = poller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WHAT) {
            poller.updateData();
            poller.pollMessage(false);
        }
    }
}
