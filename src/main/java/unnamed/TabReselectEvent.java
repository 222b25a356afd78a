/*
 * Payload-free IBaseEvent type; it has no fields, so only its class identifies it.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class TabReselectEvent implements IBaseEvent {
public TabReselectEvent() {
}
}
