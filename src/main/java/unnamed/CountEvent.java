/*
 * Event carrying a single count, set when it is built.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class CountEvent implements IBaseEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
