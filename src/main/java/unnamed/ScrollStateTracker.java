/*
 * Posts a position event on the default EventBus when the list scrolls past a threshold and
 * another when it returns near the top; pastThreshold makes each crossing post once.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.greenrobot.eventbus.EventBus;

public class ScrollStateTracker extends BaseRequestUseCase {

    private boolean pastThreshold;
    private int scrollThreshold;

    public ScrollStateTracker(Scheduler mainThread, Scheduler ioThread) {
        super(mainThread, ioThread);
    }

    @Override
    public Observable execute(Object params) {
        return null;
    }

    public void onScroll(int firstVisibleItem, int threshold) {
        if (firstVisibleItem == 0) {
            // Example: threshold 5 seen at the top gives 4, so item 5 first visible posts event 1
            // and coming back to item 1 posts event 2. A stored 0, from threshold 1 or no top
            // visit yet, blocks event 1.
            scrollThreshold = threshold - 1;
        }

        if (firstVisibleItem <= 1) {
            if (pastThreshold) {
                pastThreshold = false;
                PositionEvent event = new PositionEvent(2);
                EventBus.getDefault().post(event);
            }
        }

        if (!pastThreshold && scrollThreshold != 0
                && firstVisibleItem > scrollThreshold) {
            pastThreshold = true;
            PositionEvent event = new PositionEvent(1);
            EventBus.getDefault().post(event);
        }
    }
}
