/*
 * Event carrying one boolean flag, set when it is built.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent implements IBaseEvent {

    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
