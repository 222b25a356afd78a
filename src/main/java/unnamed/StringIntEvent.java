/*
 * Event pairing a name with an integer count; both fields are public and mutable.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StringIntEvent implements IBaseEvent {
    public String name;
    public int count;
    public StringIntEvent(String name, int count){
        this.name = name;
        this.count = count;
    }
}
