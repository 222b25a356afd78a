package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The user's look changed (skin applied); views that follow it refresh. */
public class UserStateEvent implements IBaseEvent {
}
