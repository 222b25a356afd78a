package unnamed;

/**
 * Hands a prepared order (its page url and pay info) to the fee listeners, on the main thread.
 */
public class PrepareOrderTask implements Runnable {
    private final AudioBuyManager manager;
    private final FeeResult data;

    public PrepareOrderTask(AudioBuyManager manager, FeeResult data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        manager.notifySuccess(data);
    }
}
