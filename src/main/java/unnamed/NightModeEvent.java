package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when night mode changes; nightMode tells the new state.
 */
public class NightModeEvent implements IBaseEvent {
    public boolean nightMode;
}
