package unnamed;

/**
 * Asks whether the tracks of a fee order are bought. The reader's fee service is not part of this
 * build, so no order is found bought: each one ends as not bought (failed).
 */
public class FeeOrderTask implements Runnable {
    private final FeeOrder order;

    public FeeOrderTask(FeeOrder order) {
        this.order = order;
    }

    @Override
    public void run() {
        AudioBuyManager.getInstance().onFail(order.key, new IllegalStateException("not bought: " + order.key));
    }
}
