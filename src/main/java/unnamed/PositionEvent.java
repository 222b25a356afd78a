/*
 * Event carrying one mutable position, set when it is built.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PositionEvent implements IBaseEvent {
    public int position = 0;

    public PositionEvent(int position) {
        this.position = position;
    }
}
