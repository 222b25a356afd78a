package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The home page is asked to show that its channel strip scrolls (it scrolls the strip there and back).
 */
public class PageEvent implements IBaseEvent {
}
