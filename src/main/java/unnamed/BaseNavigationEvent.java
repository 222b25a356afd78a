/*
 * Data-less parent event type shared by NavigationShowEvent and NavigationHideEvent.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BaseNavigationEvent implements IBaseEvent {
}
