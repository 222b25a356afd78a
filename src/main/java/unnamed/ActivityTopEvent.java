package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Empty event posted when the network changes away from wifi while images load only on wifi; the
 * home screen restarts the process when it is the top activity.
 */
public class ActivityTopEvent implements IBaseEvent {
}
