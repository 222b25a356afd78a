/*
 * Data-less event whose type alone is the signal.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ThemeChangedEvent implements IBaseEvent {
}
