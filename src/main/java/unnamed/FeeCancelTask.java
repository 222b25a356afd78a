package unnamed;

/**
 * An order was cancelled: it and the orders like it are dropped, the fee listeners and its own
 * listener are told and the next order starts.
 */
public class FeeCancelTask implements Runnable {
    private final AudioBuyManager manager;
    private final String key;

    public FeeCancelTask(AudioBuyManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        FeeOrder order = AudioBuyManager.access$4800(manager, key);
        if (order != null) {
            AudioBuyManager.access$5300(manager, order);
            FeeResult data = order.toResult();
            AudioBuyManager.access$5400(manager, data);
            if (order.listener != null) {
                order.listener.onActionCancel(data);
            }
        }
        manager.scheduleNext();
    }
}
