package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * A floating ad is ready to show over the home page.
 */
public class FloatingAdEvent implements IBaseAdEvent {
}
