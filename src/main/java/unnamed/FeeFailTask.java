package unnamed;

import com.torbedor.iReader.tools.LOG;

/**
 * An order failed: it is taken off the queue, the fee listeners and its own listener are told and
 * the next order starts.
 */
public class FeeFailTask implements Runnable {
    private final AudioBuyManager manager;
    private final String key;
    private final Exception exception;

    public FeeFailTask(AudioBuyManager manager, String key, Exception exception) {
        this.manager = manager;
        this.key = key;
        this.exception = exception;
    }

    @Override
    public void run() {
        LOG.e(exception);
        FeeOrder order = AudioBuyManager.access$4800(manager, key);
        if (order != null) {
            FeeResult data = order.toResult();
            AudioBuyManager.access$5000(manager, data);
            if (order.listener != null) {
                order.listener.onActionFailed(data);
            }
        }
        manager.scheduleNext();
    }
}
