package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** A purchase finished; pages showing paid content load it again. */
public class PayRefreshEvent implements IBaseEvent {
}
