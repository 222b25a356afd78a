package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Empty event posted when back is pressed on the home screen.
 */
public class BackPressedEvent implements IBaseEvent {
}
