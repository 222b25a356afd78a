/*
 * Event carrying an immutable index and text pair, both set when it is built.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class IndexedTextEvent implements IBaseEvent {
    public final int index;
    public final String text;

    public IndexedTextEvent(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
