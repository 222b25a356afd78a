package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the audio float window to refresh; the type alone carries the meaning.
 */
public class FloatWindowEvent implements IBaseEvent {
}
