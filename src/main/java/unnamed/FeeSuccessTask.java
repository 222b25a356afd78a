/*
 * Finishes a successful buy. The result data comes from the order stored under the key when there
 * is one, or is built from the album and chapter ids otherwise, and is then filled with the
 * payment details this task carries. The listeners hear of it in a fixed order: the manager's fee
 * listeners, then the order's own listener, then the follow-up action. The next order starts only
 * after all of them, and it starts even when no order was found.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An order was bought: it is taken off the queue, the fee listeners and its own listener are told,
 * the follow-up action runs and the next order starts.
 */
public class FeeSuccessTask implements Runnable {
    private final AudioBuyManager manager;
    private final String key;
    private final String url;
    private final String payInfo;
    private final boolean isWarn;
    private final String trackId;
    private final boolean userInitiated;
    private final int albumId;
    private final int chapterId;
    private final Runnable action;

    public FeeSuccessTask(AudioBuyManager manager, String key, String url, String payInfo, boolean isWarn,
                          String trackId, boolean userInitiated, int albumId, int chapterId, Runnable action) {
        this.manager = manager;
        this.key = key;
        this.url = url;
        this.payInfo = payInfo;
        this.isWarn = isWarn;
        this.trackId = trackId;
        this.userInitiated = userInitiated;
        this.albumId = albumId;
        this.chapterId = chapterId;
        this.action = action;
    }

    @Override
    public void run() {
        FeeOrder order = AudioBuyManager.access$4800(manager, key);
        FeeResult data;
        if (order != null) {
            data = order.toResult();
        } else {
            data = new FeeResult();
            data.albumId = albumId;
            data.chapterIds = new ArrayList<>();
            data.chapterIds.add(chapterId);
        }
        // These replace the url that toResult copied from the order.
        data.url = url;
        data.payInfo = payInfo;
        data.showOrder = isWarn;
        data.track = trackId;
        data.autoBuy = userInitiated;
        manager.notifySuccess(data);
        if (order != null && order.listener != null) {
            order.listener.onActionSuccess(data);
        }
        if (action != null) {
            action.run();
        }
        manager.scheduleNext();
    }
}
