package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells listeners whether the app is running; posted with false when the home screen exits.
 */
public class AppStateEvent implements IBaseEvent {

    public final boolean running;

    public AppStateEvent(boolean running) {
        this.running = running;
    }
}
