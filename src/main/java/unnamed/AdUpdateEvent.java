package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/** The download state of an ad changed: its status and progress, for the item of that id. */
public class AdUpdateEvent implements IBaseAdEvent {
    public String itemId;
    public int primaryCount;
    public int secondaryCount;
}
