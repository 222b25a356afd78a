/*
 * Event carrying a name and a count, both public and mutable.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class NamedCountEvent implements IBaseEvent {
    public String name;
    public int count;

    public NamedCountEvent(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
