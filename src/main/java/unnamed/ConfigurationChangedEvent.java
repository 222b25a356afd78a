package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The home screen's configuration changed (rotation, screen size, folding). */
public class ConfigurationChangedEvent implements IBaseEvent {
}
