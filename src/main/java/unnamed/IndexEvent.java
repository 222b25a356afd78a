/*
 * Event carrying one immutable index, set when it is built.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class IndexEvent implements IBaseEvent {
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
