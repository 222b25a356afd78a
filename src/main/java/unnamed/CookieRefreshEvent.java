package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Empty sticky event posted when the session cookie has expired; the home screen answers it with
 * a new login.
 */
public class CookieRefreshEvent implements IBaseEvent {
}
